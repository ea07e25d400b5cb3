/*
 * Applies a TormeRiaDataState to PredictedCyclesLogFragment. For Cycles it reshapes the header for
 * the fertility or period-only layout, then sends up to twelve mapped cycles to the fragment's
 * adapter. NoCycles hides the cycle list, and null or any other state changes nothing.
 */
package app.tormeria

import android.view.Gravity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginTop
import com.fenrolor.cyclelogbars.CycleBarData
import app.home.CycleInfoMapper
import com.fenrolor.cherry.ui.tormeria.PredictedCyclesLogFragment
import com.fenrolor.onboarding.utils.extensions.setMargins
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState

class TormeRiaStateHandler(private val fragment: PredictedCyclesLogFragment) : (TormeRiaDataState?) -> Unit {
    override fun invoke(state: TormeRiaDataState?) {
        when (state) {
            is TormeRiaDataState.Cycles -> {
                val withFertility = state.withFertility

                // The !! throws if the state arrives while the fragment has no binding.
                fragment.binding!!.apply {

                    (periodIcon.parent as? ConstraintLayout).let {
                        // Cloning copies the parent's current constraints, so applyTo changes only
                        // the period icon's width percent.
                        val constraintSet = ConstraintSet().apply { clone(it) }
                        // The period icon takes 20% of the parent's width when the fertility
                        // column is shown and 50% otherwise.
                        constraintSet.getConstraint(periodIcon.id).layout.widthPercent =
                            if (withFertility) .2f else .5f
                        constraintSet.applyTo(it)
                    }

                    fertileIcon.isVisible = withFertility
                    fertileBar.isVisible = withFertility

                    periodStartTitle.gravity =
                        if (withFertility) Gravity.START else Gravity.CENTER

                    periodStartTitle.setMargins(
                        if (withFertility) 24 else 0,
                        periodStartTitle.marginTop,
                        periodStartTitle.marginEnd,
                        periodStartTitle.marginBottom
                    )

                    statusIcon.setImageResource(
                        if (withFertility) 2131231028 else 2131231029
                    )
                    statusIcon.scaleType = if (withFertility) ImageView.ScaleType.FIT_XY
                    else ImageView.ScaleType.CENTER
                }

                // This is set before submitList, so rows bound for the new list read the new
                // layout mode.
                fragment.predictedCyclesAdapter.withFertility = state.withFertility
                // Cycles c1..c15 become c15..c1 after reversing, and takeLast(12) keeps c12..c1.
                // Nulls from the failed cast are dropped after that trim, so fewer than twelve
                // rows can appear.
                fragment.predictedCyclesAdapter.submitList(state.futureCycles.map {
                    CycleInfoMapper.toDisplayData(
                        it,
                        state.usualCycleLength,
                        null,
                        withFertility
                    ) as? CycleBarData
                }.reversed().takeLast(12).filterNotNull())
            }
            is TormeRiaDataState.NoCycles -> {
                fragment.binding!!.apply {
                    // Only the list is hidden; the header views and the adapter's current list
                    // keep their last state.
                    predictionCycleList.isGone = true
                }
            }
            else -> {}
        }
    }

}
