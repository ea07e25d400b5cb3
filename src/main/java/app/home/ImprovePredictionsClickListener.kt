/*
 * Handles the buttons of the improve-predictions dialog by a target code fixed at construction.
 * Depending on the code it closes the dialog with a result, saves empty notes, passes a button
 * state to the dialog, or navigates onward. Targets 5 and 6 are the ones
 * ImprovePredictionsVisibilityLambda attaches to the info card.
 */
package app.home

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.fenrolor.cherry.ui.home.ImprovePredictionsDialogFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class ImprovePredictionsClickListener(
    private val fragment: ImprovePredictionsDialogFragment,
    private val target: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(target){
            0 -> {
                // The key and bundle entry are matched by string, so both must equal what the
                // receiving fragment reads; false reports that not every input was filled.
                fragment.setFragmentResult(
                    "IMPROVE_PREDICTION_RESULT_KEY",
                    bundleOf("IMPROVE_PREDICTION_ALL_POPULATED_KEY" to false)
                )
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            1 -> {
                // Each click saves fresh empty lists for symptoms and moods.
                fragment.notesViewModel.save(symptoms = ArrayList(), moods = ArrayList())
            }
            2 -> {
                // Targets 2 to 4 differ only in the ButtonState passed to updateIcons.
                fragment.updateIcons(ButtonState.FLOW_OR_DISCHARGE)
            }
            3 -> {
                fragment.updateIcons(ButtonState.SYMPTOMS)
            }
            4 -> {
                fragment.updateIcons(ButtonState.TEMPERATURE)
            }
            5 -> {
                // Opens the anonymous dialog
                fragment.safeNavigateFromNavController(
                    ActionOnlyNavDirections(2131363203)
                )
            }
            else -> {
                // Opens the "meet Ivy Plus" screen
                fragment.safeNavigateFromNavController(
                    ActionOnlyNavDirections(2131363226)
                )
            }
        }
    }
}
