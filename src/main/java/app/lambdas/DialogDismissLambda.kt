package app.lambdas

import app.onboarding.CredentialsType
import login.LoginRedirect
import navigation.CredentialsNavigator
import com.fenrolor.cherry.compose.AnonymousDialogFragment

/**
 * Kind 0 opens the credentials screen (its sign-in options, where the anonymous account becomes a
 * real one) and then dismisses. Any other kind only dismisses.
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
                CredentialsNavigator.navigateCredentialsFacebook(fragment.requireActivity(), LoginRedirect.NONE, CredentialsType.SOCIAL_MEDIA.ordinal)
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}
