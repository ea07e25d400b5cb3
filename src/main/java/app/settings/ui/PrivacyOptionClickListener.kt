/*
 * Handles the privacy and security screen's clicks, with kind choosing the action: 0 goes back, 1
 * opens the lock screen, 2 opens data deletion, 3 leaves encryption, and any other kind opens
 * encryption setup.
 */
package app.settings.ui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsPrivacyAndSecurityFragment
import com.fenrolor.pdcore.features.lock.LockActivity
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class PrivacyOptionClickListener(private val fragment: SettingsPrivacyAndSecurityFragment,
                                 private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            1 -> {
                // requireActivity throws if the fragment is not attached to an activity.
                val lockContext = fragment.requireActivity()
                LockActivity.startDefault(lockContext)
            }

            2 -> fragment.safeNavigateFromNavController(
                ActionOnlyNavDirections(R.id.openDeleteData),
            )

            3 -> {
                // Encryption is turned off through the view model first, then the decryption
                // screen opens.
                fragment.encryptionViewModel.turnOffEncryption()
                val direction = OpenDecryptionAction()
                fragment.safeNavigateFromNavController(direction)
            }

            else -> fragment.safeNavigateFromNavController(
                ActionOnlyNavDirections(R.id.openEncryption),
            )
        }
    }
}
