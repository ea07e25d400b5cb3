package app.onboarding

import android.view.View
import app.ui.GoogleSignInConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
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
                // does not check isLoading.
                fragment.viewModel.loginRequested = false
                val options: GoogleSignInOptions = GoogleSignInConfig.signInOptions
                val activity = fragment.requireActivity()
                // The result comes back to CredentialsActivity.onActivityResult under 1001
                activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, 1001)
            }
            1 -> {
                val viewModel = fragment.viewModel
                // While the view model is busy, the tap is ignored.
                if (!viewModel.isLoading()) {
                    viewModel.navigationEvent.value = ThreeOptionAnswer.second
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isLoading()) {
                    viewModel.navigationEvent.value = LoginNavigationEvent.LoginSuccess
                }
            }
        }
    }
}
