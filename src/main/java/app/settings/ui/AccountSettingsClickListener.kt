package app.settings.ui

import android.view.View
import app.navigation.ActionIdNavDirections
import app.text.layout.NavigationHelper
import com.fenrolor.cherry.ui.settings.SettingsAccountFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import org.joda.time.LocalDate

/**
 * One listener type serves every button on the account screen, and kind picks the action.
 */
class AccountSettingsClickListener(
    private val fragment: SettingsAccountFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val defaultValue = SettingsAccountFragment.defaultValue
                NavigationHelper.navController(fragment).navigateUp()
            }
            1 -> {
                val defaultValue = SettingsAccountFragment.defaultValue
                fragment.viewModel.onAccountActionClicked()
            }
            2 -> {
                val defaultValue = SettingsAccountFragment.defaultValue
                val directions = OpenAccountWebViewArgs()
                safeNavigateFromNavController(fragment, directions)
            }
            3 -> {
                val defaultValue = SettingsAccountFragment.defaultValue
                val directions = OpenUnitsFragmentArgs()
                safeNavigateFromNavController(fragment, directions)
            }
            4 -> {
                val defaultValue = SettingsAccountFragment.defaultValue
                // The weight entry starts on today's date in the default time zone.
                val date = LocalDate.now()
                val directions = OpenWeightEntryDialogArgs(date)
                val args = directions.args
                // The flag is put into the args before navigating so that the destination receives
                // it.
                args.put("fromSettings", true)
                safeNavigateFromNavController(fragment, directions)
            }
            else -> {
                // Any kind other than 0 to 4 navigates by this fixed action id.
                val directions = ActionIdNavDirections(2131363222)
                safeNavigateFromNavController(fragment, directions)
            }
        }
    }
}
