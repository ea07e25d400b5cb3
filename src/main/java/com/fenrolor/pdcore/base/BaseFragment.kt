/*
 * Base fragment that logs a screen view in onCreate, named after the concrete subclass.
 */
package com.fenrolor.pdcore.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.core.context.GlobalContext

abstract class BaseFragment : Fragment() {
    /**
     * Fetched from Koin's global context on first use, so Koin must already be started when
     * onCreate runs.
     */
    val analyticsProxy: PeriodCoreAnalyticsProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get(PeriodCoreAnalyticsProxy::class, null, null)
    }

    private val fragmentName = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsProxy.sendPeriodCoreScreenView(fragmentName)
    }
}
