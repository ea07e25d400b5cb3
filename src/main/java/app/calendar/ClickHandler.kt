package app.calendar

import android.view.View

import com.fenrolor.pdcore.features.feedback.FeedbackDialogFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionInfoAdapter

import dialogs.PickerDialog
import dialogs.PickerState

/**
 * One listener class serves several screens. kind picks both the action and how target is cast, so
 * a mismatched kind and target throws ClassCastException on click.
 */
class ClickHandler : View.OnClickListener {
    val kind: Int
    val position: Int
    val target: Any

    constructor(position: Int, target: SubscriptionInfoAdapter) {
        this.kind = 3
        this.position = position
        this.target = target
    }

    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val calendarAdapter = this.target as CalendarAdapter

                // A tap does nothing while no day callback is set.
                calendarAdapter.onDayClick?.invoke(this.position)
            }
            1 -> {
                val function1 = this.target as Function1<Int, Unit>
                val position = this.position
                function1.invoke(position)
            }
            2 -> {
                FeedbackDialogFragment.onRecommendationScoreClick(this.target as FeedbackDialogFragment, this.position, v)
            }
            3 -> {
                SubscriptionInfoAdapter.onItemClick(this.position, this.target as SubscriptionInfoAdapter, v)
            }
            else -> {
                val target = this.target as PickerState
                val selectedIndex = target.selectedIndex
                val picker = target.picker
                val position = this.position
                // Picking the item that is already selected skips select but still closes the
                // dialog.
                if (position != selectedIndex) {
                    PickerDialog.select(picker, target.items[position])
                }
                picker.alertDialog.dismiss()
            }
        }
    }

    constructor(target: Any, position: Int, kind: Int) {
        this.kind = kind
        this.position = position
        this.target = target
    }
}
