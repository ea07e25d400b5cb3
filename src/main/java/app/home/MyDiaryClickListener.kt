/*
 * Click handler for the diary dialog, where the action code picks the target: 0 opens add-period,
 * 1 the cycle overview, 2 the period predictions. Any other code only closes the dialog.
 */
package app.home

import android.view.View
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.home.MyDiaryDialogFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import androidx.navigation.ActionOnlyNavDirections

class MyDiaryClickListener(
    private val fragment: MyDiaryDialogFragment, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Action 0 dismisses before navigating, while actions 1 and 2 navigate first and
                // dismiss afterwards.
                fragment.apply {
                    dismiss()
                    safeNavigateFromNavController(AddPeriodFragmentArgs())
                }
            }
            1 -> {
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(R.id.cycle_overview_fragment))
                fragment.dismiss()
            }
            2 -> {
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(R.id.period_predictions_fragment))
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
