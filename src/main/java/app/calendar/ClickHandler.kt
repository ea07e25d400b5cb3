package app.calendar

import android.view.View

/**
 * A tap on a list item. kind picks both the action and how target is cast, so a mismatched kind
 * and target throws ClassCastException on click.
 */
class ClickHandler(val target: Any, val position: Int, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val calendarAdapter = this.target as CalendarAdapter

                // A tap does nothing while no day callback is set.
                calendarAdapter.onDayClick?.invoke(this.position)
            }
            else -> {
                val function1 = this.target as Function1<Int, Unit>
                function1.invoke(position)
            }
        }
    }
}
