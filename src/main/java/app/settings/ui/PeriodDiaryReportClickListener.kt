/*
 * Handles clicks on the period diary report screen by kind. Kind 0 pops the back stack and kind 1
 * opens social-media sign-up. Any other value turns off encryption and then navigates to the
 * decryption destination.
 */
package app.settings.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.onboarding.CredentialsType
import login.LoginRedirect
import navigation.CredentialsNavigator
import com.fenrolor.cherry.ui.settings.SettingsPeriodDiaryReportFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel

class PeriodDiaryReportClickListener(
    private val fragment: SettingsPeriodDiaryReportFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            1 -> {
                // An anonymous user signs up, as from the anonymous-account dialog.
                val activity = fragment.requireActivity()
                // Only the ordinal of SOCIAL_MEDIA is passed, so reordering the CredentialsType
                // constants changes the value the navigator receives.
                CredentialsNavigator.navigateCredentialsFacebook(activity, LoginRedirect.NONE, CredentialsType.SOCIAL_MEDIA.ordinal)
            }
            else -> {
                fragment.encryptionViewModelLazy.value.turnOffEncryption()
                val directions = OpenDecryptionAction()
                fragment.safeNavigateFromNavController(directions)
            }
        }
    }
}
