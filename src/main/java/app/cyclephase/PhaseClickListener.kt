/*
 * Routes a click on a CyclePhaseView control to one of the owner's callbacks, chosen by the action
 * id fixed at construction, or starts the flip animators directly. Callbacks are read at click
 * time, and a null callback makes the click do nothing.
 */
package app.cyclephase

import android.view.View

class PhaseClickListener(
    val owner: CyclePhaseView,
    val actionID: Int,
) : View.OnClickListener {

    companion object {
        const val SWITCH_TO_PREGNANCY_MODE = 0
        const val LOG_SYMPTOMS = 1

        const val FLIP_TO_BACK = 5
        const val FLIP_TO_FRONT = 6

        const val FRONT_CYCLE_LOG = 7
        const val BACK_CYCLE_LOG = 8
        const val CYCLE_BAR_CYCLE_LOG = 9
        const val END_PERIOD = 13
    }

    override fun onClick(v: View) {
        when (actionID) {
            SWITCH_TO_PREGNANCY_MODE -> owner.onSwitchToPregnancyMode?.invoke()
            LOG_SYMPTOMS -> owner.onLogSymptoms?.invoke()
            FLIP_TO_BACK -> {
                // Flipping to the back runs backAnimator on the front root and frontAnimator on
                // the back root; flipping to the front points each animator at its own side.
                owner.backAnimator.setTarget(owner.front.root)
                owner.frontAnimator.setTarget(owner.back.root)
                owner.backAnimator.start()
                owner.frontAnimator.start()
            }
            FLIP_TO_FRONT -> {
                owner.backAnimator.setTarget(owner.back.root)
                owner.frontAnimator.setTarget(owner.front.root)
                owner.backAnimator.start()
                owner.frontAnimator.start()
            }
            FRONT_CYCLE_LOG,
            BACK_CYCLE_LOG,
            CYCLE_BAR_CYCLE_LOG,
            -> owner.onTormeRia?.invoke()
            // Ids 12, 14 and 15 have no named constant. Any id not matched here, such as 2 to 4,
            // 10, 11 or anything above 15, falls to the last branch and starts a period.
            12, 14, 15 -> owner.onLogPeriod?.invoke()
            END_PERIOD -> owner.onEndPeriod?.invoke()
            else -> owner.onStartPeriod?.invoke()
        }
    }
}
