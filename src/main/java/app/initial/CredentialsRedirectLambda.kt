/*
 * When invoked, sends the initial screen on to the credentials flow. Mode 0 opens the plain
 * credentials screen with no login redirect and passes on the activity's intent. Any other mode
 * opens the Facebook variant, which requires a Facebook login.
 */
package app.initial

import com.fenrolor.cherry.ui.initial.InitialActivity
import login.LoginRedirect
import navigation.CredentialsNavigator

class CredentialsRedirectLambda(private val activity: InitialActivity, private val mode: Int) : () -> Unit {
	override fun invoke() {
		when (mode) {
			// Both outer branches dispatch on mode in the same way, so only the value of mode
			// decides the route.
			0 -> when (mode) {
				0 -> CredentialsNavigator.navigateCredentials(activity, LoginRedirect.NONE, activity.intent)
				else -> CredentialsNavigator.navigateCredentialsFacebook(activity, LoginRedirect.FACEBOOK_LOGIN_REQUIRED, 4)
			}
			else -> when (mode) {
				0 -> CredentialsNavigator.navigateCredentials(activity, LoginRedirect.NONE, activity.intent)
				else -> CredentialsNavigator.navigateCredentialsFacebook(activity, LoginRedirect.FACEBOOK_LOGIN_REQUIRED, 4)
			}
		}
	}
}
