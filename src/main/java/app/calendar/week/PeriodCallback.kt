/*
 * Wraps a FullCalendarView as a one-argument function, so the adapter can report period changes.
 * Calling it casts the argument to Boolean and, when the value is true, fires one of the view's
 * two listeners, chosen by kind. The superclass arguments only describe the referenced method; the
 * listener dispatch happens in onPeriodChange.
 */
package app.calendar.week

import com.fenrolor.fullcalendar.FullCalendarView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to [FullCalendarView.onPeriodSelected] when [kind] is 0,
 * otherwise to [FullCalendarView.onPeriodsUpdated].
 */
class PeriodCallback(calendarView: Any?, val kind: Int) : FunctionReferenceImpl(
    1, calendarView, FullCalendarView::class.java,
    if (kind != 1) "onPeriodSelected" else "onPeriodsUpdated",
    if (kind != 1) "onPeriodSelected(Z)V" else "onPeriodsUpdated(Z)V",
    0
), Function1<Any?, Any?> {

    /**
     * A false value, or a null listener, does nothing.
     */
    fun onPeriodChange(isPeriod: Boolean) {
        val fullCalendarView = receiver as FullCalendarView
        when (kind) {
            0 -> {
                if (isPeriod) {
                    fullCalendarView.onPeriodSelectedListener?.invoke()
                }
            }
            else -> {
                if (isPeriod) {
                    fullCalendarView.onPeriodsUpdatedListener?.invoke()
                }
            }
        }
    }

    /**
     * Each kind takes the same path; the split by kind happens inside onPeriodChange. A
     * non-Boolean argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                onPeriodChange(p1 as Boolean)
                return Unit
            }
            else -> {
                onPeriodChange(p1 as Boolean)
                return Unit
            }
        }
    }
}
