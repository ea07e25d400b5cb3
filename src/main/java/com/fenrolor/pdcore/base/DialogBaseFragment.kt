/*
 * Dialog fragment base that sends a screen view on each onCreate, using the concrete subclass's
 * simple name.
 */
package com.fenrolor.pdcore.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import org.koin.core.context.GlobalContext

abstract class DialogBaseFragment : DialogFragment() {
    val analyticsProxy: PeriodCoreAnalyticsProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get(PeriodCoreAnalyticsProxy::class, null, null)
    }

    private val fragmentName: String = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, and on the first call it also triggers the lazy proxy lookup.
        analyticsProxy.sendPeriodCoreScreenView(fragmentName)
    }
}
