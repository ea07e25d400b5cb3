/*
 * Builds the close action for AnonymousReasonsFragment. Every kind pops the fragment's navigation
 * back stack. Kind 0 then also opens the credentials screen with the social-media type and no
 * login redirect, doing both after the pop.
 */
package app.lambdas

import app.onboarding.CredentialsType
import login.LoginRedirect
import navigation.CredentialsNavigator
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.compose.AnonymousReasonsFragment

class ReasonsDismissLambda(
    private val fragment: AnonymousReasonsFragment,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
                CredentialsNavigator.navigateCredentialsFacebook(fragment.requireActivity(), LoginRedirect.NONE, CredentialsType.SOCIAL_MEDIA.ordinal)
            }
            else -> NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
