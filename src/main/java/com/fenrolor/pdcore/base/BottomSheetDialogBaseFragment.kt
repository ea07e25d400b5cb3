package com.fenrolor.pdcore.base

import android.os.Bundle
import d7.h_2
import y8.m0_2

abstract class BottomSheetDialogBaseFragment : h_2() {

    val analyticsProxy: PeriodCoreAnalyticsProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.x(this).a(null, PeriodCoreAnalyticsProxy::class, null)
    }

    /**
     * Taken from the runtime class, so each subclass is reported under its own simple name.
     */
    private val fragmentName: String = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsProxy.sendPeriodCoreScreenView(fragmentName)
    }
}
