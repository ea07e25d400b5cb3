/*
 * Callback the adapter calls once its background rows are inflated. It installs the adapter and a
 * layout animation on the FullCalendarView only when the view is initialized and isSelecting is
 * false, then sets isSelecting.
 */
package app.calendar.week

import android.view.animation.AnimationUtils
import com.fenrolor.fullcalendar.FullCalendarView
import com.fenrolor.fullcalendar.R
import kotlin.jvm.internal.FunctionReferenceImpl

class ReadyToSetAdapter(calendarView: Any?) : FunctionReferenceImpl(
    0, calendarView, FullCalendarView::class.java, "readyToSetAdapter", "readyToSetAdapter()V", 0
), Function0<Any?> {
    override fun invoke(): Any? {
        val fullCalendarView = receiver as FullCalendarView
        if (fullCalendarView.isInitialized && !fullCalendarView.isSelecting) {
            fullCalendarView.adapter = fullCalendarView.calendarAdapter
            fullCalendarView.layoutAnimation = AnimationUtils.loadLayoutAnimation(fullCalendarView.context, R.anim.anim_7f01002d)
        }
        // Set even when the install was skipped, so every later call does nothing beyond this
        // line.
        fullCalendarView.isSelecting = true
        return Unit
    }

}
