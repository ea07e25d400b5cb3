/*
 * Bottom-sheet dialog base that, like the plain fragment base, reports one screen view per
 * onCreate.
 */
package com.fenrolor.pdcore.base

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.context.GlobalContext

abstract class BottomSheetDialogBaseFragment : BottomSheetDialogFragment() {

    val analyticsProxy: PeriodCoreAnalyticsProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get(PeriodCoreAnalyticsProxy::class, null, null)
    }

    /**
     * Uses the runtime class, so a subclass such as NotesSheet reports "NotesSheet" rather than
     * this base class's name.
     */
    private val fragmentName: String = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsProxy.sendPeriodCoreScreenView(fragmentName)
    }
}
