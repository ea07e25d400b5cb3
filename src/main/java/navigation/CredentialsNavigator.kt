package navigation

import android.app.Activity
import android.content.Intent
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import login.LoginRedirect

/**
 * Opens the credentials screen from the launcher.
 */
object CredentialsNavigator {
    private const val EXTRA_CREDENTIALS_TYPE = "com.fenrolor.EXTRA_CREDENTIALS_TYPE"
    private const val EXTRA_LOGIN_REDIRECT = "com.fenrolor.EXTRA_LOGIN_REDIRECT"

    /**
     * The launcher's own extras (a notification's, for example) are handed on.
     */
    fun navigateCredentials(activity: Activity, redirect: LoginRedirect, source: Intent?) {
        val intent = Intent(activity, CredentialsActivity::class.java)
        source?.extras?.let { intent.putExtras(it) }
        intent.putExtra(EXTRA_LOGIN_REDIRECT, redirect.name)
        activity.startActivity(intent)
    }

    /**
     * credentialsType is the index of the credentials screen to show.
     */
    fun navigateCredentialsFacebook(activity: Activity, redirect: LoginRedirect, credentialsType: Int) {
        val intent = Intent(activity, CredentialsActivity::class.java)
        intent.putExtra(EXTRA_CREDENTIALS_TYPE, credentialsType)
        intent.putExtra(EXTRA_LOGIN_REDIRECT, redirect.name)
        activity.startActivity(intent)
    }
}
