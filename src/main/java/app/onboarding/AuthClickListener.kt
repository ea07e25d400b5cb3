/*
 * Routes clicks on the account email screen by the viewId fixed at construction: 0 opens password
 * recovery in a custom tab, 1 refreshes the Facebook token and observes the result, 2 launches
 * Google sign-in, and any other id posts ThreeOptionAnswer.third unless a request is loading.
 */
package app.onboarding

import android.net.Uri
import android.view.View
import app.auth.AuthRepositoryImpl
import app.browser.openCustomTab
import app.credentials.CredentialsNavigator

class AuthClickListener(private val fragment: AccountEmailFragment, val viewId: Int) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        when(viewId) {

            0 -> {
                fragment.hideKeyboardAndClearErrors()
                openCustomTab(
                    fragment.requireActivity(),
                    Uri.parse("https://coach.vendor.example/#/mpt/password-recover?redirect=PD")
                )
            }

            1 -> {
                fragment.hideKeyboardAndClearErrors()

                fragment.viewModel.loginRequested = true

                fragment.viewModel.run {
                    // This returns from onClick itself, not just the run block, so a tap during a
                    // running request is ignored; loginRequested has already been set by then.
                    if (isLoading()) return

                    val liveData = (authRepository as AuthRepositoryImpl).refreshFacebookToken()
                    observeLoginResult(liveData)
                }
            }

            2 -> {
                fragment.hideKeyboardAndClearErrors()

                fragment.viewModel.loginRequested = true
                // With loginRequested true, signInWithGoogle passes isNewAccount false for the
                // token that comes back.
                CredentialsNavigator.startGoogleSignIn(fragment.requireActivity())
            }

            else -> {
                fragment.viewModel.run {
                    if (isLoading())
                        return

                    navigationEvent.value = ThreeOptionAnswer.third
                }


            }
        }


    }


}
