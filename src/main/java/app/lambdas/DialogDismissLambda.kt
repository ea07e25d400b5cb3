package app.lambdas

import app.navigation.CredentialsNavigator
import com.fenrolor.cherry.compose.AnonymousDialogFragment

/**
 * Kind 0 opens the credentials screen and then dismisses. Any other kind only dismisses.
 */
class DialogDismissLambda(
    private val fragment: AnonymousDialogFragment,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The activity is read before dismiss(), because requireActivity() throws once the
                // fragment is detached.
                CredentialsNavigator.openCredentials(fragment.requireActivity(), null, 6)
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}
