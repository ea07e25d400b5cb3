package com.fenrolor.pdcore.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import y8.m0_2

abstract class DialogBaseFragment : DialogFragment() {
    /**
     * Resolved once on first access; the synchronized mode makes concurrent first reads share one
     * instance.
     */
    val analyticsProxy: PeriodCoreAnalyticsProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.x(this).a(null, PeriodCoreAnalyticsProxy::class, null)
    }

    private val fragmentName: String = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsProxy.sendPeriodCoreScreenView(fragmentName)
    }
}
