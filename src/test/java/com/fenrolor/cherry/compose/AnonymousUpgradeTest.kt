package com.fenrolor.cherry.compose

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.lambdas.DialogDismissLambda
import app.onboarding.LoginViewModel
import app.onboarding.ProfileFormFragment
import app.onboarding.TermsFragment2
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.onboarding.features.intro.main.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.fenrolor.cherry.start.SignInTestBase
import com.fenrolor.cherry.start.StartRoute
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An anonymous account becomes a real one as the app does it: the anonymous sheet's "Create
 * account" opens the sign-in options, the e-mail screen's sign-up link opens the form, and the form's request goes
 * to users/from-anonymous with the stored refresh token (sign-in stand-in server).
 */
@RunWith(RobolectricTestRunner::class)
class AnonymousUpgradeTest : SignInTestBase() {
    /** The app's remote config fetch at its start (served by the stand-in) has arrived. */
    @Before
    fun remoteConfigFetched() = StartRoute.awaitRemoteConfig()

    private fun CredentialsActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAnonymousSheetLeadsToARegisteredAccount() {
        // An anonymous account whose data the server has set up
        val viewModel = koin.get<LoginViewModel>()
        viewModel.navigationEvent.observeForever { }
        viewModel.signInAnonymously()
        waitFor { viewModel.navigationEvent.value != null }
        repository.userStateLiveData.observeForever { }
        waitFor { storedState() is UserState.Registered }
        val anonymousId = storedUser()!!.id

        // The sheet, and its "Create account" (the action its button holds)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = AnonymousDialogFragment()
        sheet.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.requireDialog().isShowing)
        DialogDismissLambda(sheet, 0).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(CredentialsActivity::class.java.name, next.component!!.className)
        assertTrue(sheet.dialog == null || !sheet.dialog!!.isShowing)

        // The sign-in options (no anonymous sign-in for this user), e-mail, then sign-up
        val credentials = Robolectric.buildActivity(CredentialsActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, credentials.findViewById<View>(2131362008).visibility)
        credentials.tap(2131362509)
        credentials.tap(2131362961)
        assertTrue(credentials.supportFragmentManager.findFragmentById(R.id.container) is ProfileFormFragment)
        credentials.findViewById<EditText>(2131362512).setText("Cleo")
        credentials.findViewById<EditText>(2131363101).setText("cleo@example.com")
        credentials.findViewById<EditText>(2131363324).setText("secret56")
        credentials.tap(2131363468)

        var started: Intent? = null
        waitFor { started = shadowOf(credentials).nextStartedActivity; started != null }
        // This account never answered the intro, so the app asks for its reason before the questionnaire
        assertEquals(IntroActivity::class.java.name, started!!.component!!.className)
        // The same account, now with its e-mail and no longer anonymous
        val user = storedUser()!!
        assertEquals(anonymousId, user.id)
        assertEquals("cleo@example.com", user.email)
        waitFor { (storedState() as? UserState.Registered)?.anonymous == false }
    }

    @Test
    fun theLaunchersFacebookRouteOpensTheFacebookLogIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CredentialsActivity::class.java)
            .putExtra("com.fenrolor.EXTRA_CREDENTIALS_TYPE", 4)
        val activity = Robolectric.buildActivity(CredentialsActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is TermsFragment2)
    }
}
