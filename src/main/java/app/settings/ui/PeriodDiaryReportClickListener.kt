package app.settings.ui

import android.view.View
import app.credentials.CredentialsNavigator
import app.text.layout.NavigationHelper
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.cherry.ui.settings.SettingsPeriodDiaryReportFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel

/**
 * Kind 0 goes back and 1 opens credentials. Any other value turns encryption off and opens
 * decryption.
 */
class PeriodDiaryReportClickListener(
    private val fragment: SettingsPeriodDiaryReportFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val zeroValue = SettingsPeriodDiaryReportFragment.zeroValue
                NavigationHelper.navController(fragment).navigateUp()
            }
            1 -> {
                val zeroValue = SettingsPeriodDiaryReportFragment.zeroValue
                val initialValue = CredentialsActivity.INITIAL_VALUE
                val activity = fragment.requireActivity()
                CredentialsNavigator.openCredentials(activity, null, 6)
            }
            else -> {
                val zeroValue = SettingsPeriodDiaryReportFragment.zeroValue
                (fragment.encryptionViewModelLazy.value as EncryptionViewModel).turnOffEncryption()
                val directions = OpenDecryptionArgs()
                safeNavigateFromNavController(fragment, directions)
            }
        }
    }
}
