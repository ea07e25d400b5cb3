package app.home

import android.view.View
import app.directions.NavigationAction
import com.fenrolor.pdcore.utils.NavigationUtils
import app.util.FragmentResults
import com.fenrolor.cherry.ui.home.ImprovePredictionsDialogFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

/**
 * Each instance runs one branch, fixed by target at construction. Targets 5 and above open one of
 * two destinations.
 */
class ImprovePredictionsClickListener(
    private val fragment: ImprovePredictionsDialogFragment,
    private val target: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(target){
            0 -> {
                // Sets the result (not all entries populated) before popping the dialog off the
                // back stack.
                FragmentResults.setFragmentResult(
                    NavigationUtils.bundleOf("IMPROVE_PREDICTION_ALL_POPULATED_KEY" to false),
                    fragment,
                    "IMPROVE_PREDICTION_RESULT_KEY"
                )
                NavigationUtils.findNavController(fragment).popBackStack()
            }
            1 -> {
                // Saves with empty symptom and activity lists.
                fragment.notesViewModel.value.save(symptoms = ArrayList(), activities = ArrayList())
            }
            2 -> {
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
                    NavigationAction(2131363203)
                )
            }
            else -> {
                // Opens the "meet Ivy Plus" screen
                fragment.safeNavigateFromNavController(
                    NavigationAction(2131363226)
                )
            }
        }
    }
}
