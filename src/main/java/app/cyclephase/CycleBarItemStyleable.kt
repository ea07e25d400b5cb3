package app.cyclephase

import app.R

/**
 * The styleable attribute arrays of the cycle views, under the names the views read them by.
 */
object CycleBarItemStyleable {
    /** showAsEstimated, showEditIcon (indices 0..1). */
    @JvmField
    val CycleBarItem: IntArray = R.styleable.CycleBarItem

    /** canLogPeriod, centered, elevated, showPeriodEnd (indices 0..3). */
    @JvmField
    val cyclePhaseListView: IntArray = R.styleable.CyclePhaseListView
}
