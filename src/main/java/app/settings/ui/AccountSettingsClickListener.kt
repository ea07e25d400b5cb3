/*
 * Routes clicks on the account settings screen to one action chosen by the kind given at
 * construction. Kind 0 pops the back stack, kind 1 hands the click to the view model, and every
 * other kind navigates through safeNavigateFromNavController. The clicked view is never read, so
 * one instance acts the same on any view.
 */
package app.settings.ui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.ui.settings.SettingsAccountFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import org.joda.time.LocalDate

class AccountSettingsClickListener(
    private val fragment: SettingsAccountFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            1 -> {
                fragment.viewModel.onAccountActionClicked()
            }
            2 -> {
                val directions = OpenAccountWebViewArgs()
                fragment.safeNavigateFromNavController(directions)
            }
            3 -> {
                val directions = OpenUnitsFragmentArgs()
                fragment.safeNavigateFromNavController(directions)
            }
            4 -> {
                // The date is read when the click happens, so the dialog opens on the current day
                // even if the screen was opened earlier.
                val date = LocalDate.now()
                val directions = OpenWeightEntryDialogArgs(date)
                val args = directions.arguments
                args.putBoolean("fromSettings", true)
                fragment.safeNavigateFromNavController(directions)
            }
            else -> {
                // Every kind not matched above, including negative values, ends here and navigates
                // by a fixed action id with no arguments.
                val directions = ActionOnlyNavDirections(2131363222)
                fragment.safeNavigateFromNavController(directions)
            }
        }
    }
}
