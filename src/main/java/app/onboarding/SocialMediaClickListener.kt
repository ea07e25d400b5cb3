package app.onboarding

import android.view.View
import app.signin.CredentialsNavigator
import app.ui.GoogleSignInConfig
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Handles the sign-in buttons of [SocialMediaFragment]; [action] selects the button.
 */
class SocialMediaClickListener(
    private val fragment: SocialMediaFragment,
    private val action: Int,
) : View.OnClickListener {
    /**
     * action 0 launches Google sign-in, 1 goes to email sign-in, and any other value sends
     * LoginSuccess.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // loginRequested is reset before the Google sign-in flow is launched. This action
                // does not check isBusy.
                fragment.viewModel.loginRequested = false
                val options: GoogleSignInOptions = GoogleSignInConfig.signInOptions
                val activity = fragment.requireActivity()
                CredentialsNavigator.launchGoogleSignIn(activity)
            }
            1 -> {
                val viewModel = fragment.viewModel
                // While the view model is busy, the tap is ignored.
                if (!viewModel.isBusy()) {
                    viewModel.navigationEvent.value = LoginNavigationEvent.SignInEmailClicked
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isBusy()) {
                    viewModel.navigationEvent.value = LoginNavigationEvent.LoginSuccess
                }
            }
        }
    }
}
