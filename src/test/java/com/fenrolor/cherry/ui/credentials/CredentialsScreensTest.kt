package com.fenrolor.cherry.ui.credentials

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.fenrolor.cherry.network.model.FacebookLogInRequest
import com.fenrolor.cherry.ui.main.MainActivity
import com.google.firebase.firestore.SetOptions
import standin.facebook.FacebookLoginDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import app.onboarding.AnonymousWarningFragment
import app.onboarding.ProfileFormFragment
import app.onboarding.SocialMediaFragment
import app.onboarding.ThreeOptionAnswer
import com.fenrolor.cherry.R
import com.fenrolor.cherry.network.model.RegisterUserRequest
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.repository.model.loadIntroCache
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.core.data.models.IntroData
import com.fenrolor.onboarding.core.data.models.Terms
import com.fenrolor.onboarding.features.intro.main.IntroActivity
import com.fenrolor.onboarding.features.intro.main.enums.Scenario
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Before
import org.junit.Test
import com.fenrolor.cherry.start.SignInTestBase
import com.fenrolor.cherry.start.StartRoute
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * CredentialsActivity and its screens as the launcher opens them, on the app's Koin graph
 * (PeriodDiaryApplication), with the sign-in, Firebase Auth and Firestore stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class CredentialsScreensTest : SignInTestBase() {
    /** The app's remote config fetch at its start (served by the stand-in) has arrived. */
    @Before
    fun remoteConfigFetched() = StartRoute.awaitRemoteConfig()

    companion object {
        /** The project's Remote Config as the stand-in serves it to this class: the anonymous warning on. */
        @BeforeClass
        @JvmStatic
        fun anonymousWarningOn() {
            System.setProperty("remoteConfig.anonymous_warning_enabled", "true")
        }

        @AfterClass
        @JvmStatic
        fun remoteConfigBack() {
            System.clearProperty("remoteConfig.anonymous_warning_enabled")
        }
    }

    private fun open(type: Int?): CredentialsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CredentialsActivity::class.java)
        if (type != null) intent.putExtra("com.fenrolor.EXTRA_CREDENTIALS_TYPE", type)
        return Robolectric.buildActivity(CredentialsActivity::class.java, intent).setup().get()
    }

    private fun CredentialsActivity.screen() = supportFragmentManager.findFragmentById(R.id.container)

    private fun CredentialsActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun CredentialsActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until the screen starts the intro (or the questionnaire) for its result. */
    private fun CredentialsActivity.intro(): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        waitFor { started = shadowOf(this).nextStartedActivityForResult; started != null }
        return started!!
    }

    /** The intro's answer, handed back under the request code it was started with. */
    private fun CredentialsActivity.answer(intro: ShadowActivity.IntentForResult, data: IntroData) {
        activityResultRegistry.dispatchResult(intro.requestCode, 901, Intent().putExtra("result_data_intro", data))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReturningUserPassesTheIntroAndSignsInToTheMainScreen() {
        repository.authService.registerUser(RegisterUserRequest("Ann", "ann@example.com", "secret12")).execute()
        val activity = open(null)

        // A fresh install starts the intro with terms and the app-usage question
        val intro = activity.intro()
        assertEquals(IntroActivity::class.java.name, intro.intent.component!!.className)
        assertEquals(Scenario.TERMS_AND_APP_REASON, intro.intent.getSerializableExtra("intro_scenario"))
        activity.answer(intro, IntroData.CompleteResult(Terms(true, true, false), AppUsageReason.TRACK_CYCLE, 1990, false))

        // Not registered yet: the answers wait in the intro cache and the sign-in screen opens
        val cache = activity.viewModel.preferences.loadIntroCache()!!
        assertEquals(AppUsageReason.TRACK_CYCLE.ordinal, cache.appReason)
        assertEquals(1990, cache.yearOfBirth)
        assertTrue(activity.screen() is SocialMediaFragment)
        activity.tap(2131362509)
        activity.type(2131362505, "ann@example.com")
        activity.type(2131363315, "secret12")
        activity.tap(2131362504)

        // She has used the app before, so she lands on the main screen, not on the intro's reason question or the questionnaire
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals("ann@example.com", storedUser()!!.email)
    }

    @Test
    fun theFacebookButtonSignsInWithTheTokenFacebookGives() {
        // The launcher's route when the Facebook session could not be renewed
        val activity = open(4)
        activity.tap(R.id.footer_view)

        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, FacebookLoginDialog.answer(login.intent, "1001"))
        waitFor { storedUser() != null }

        // The token reached the sign-in server: there it names the account she is now signed in to
        val token = AccessToken.getCurrentAccessToken()!!.token
        assertEquals(storedUser()!!.id, repository.authService.facebookLogin(FacebookLogInRequest(token)).execute().body()!!.id)
        assertEquals(storedUser()!!.id, FirebaseAuth.getInstance().currentUser!!.uid)
    }

    @Test
    fun aRegisteredUserAcceptsTheTermsAndReachesTheQuestionnaire() {
        // An anonymous account whose data the server has set up; its terms are still open
        val viewModel = koin.get<app.onboarding.LoginViewModel>()
        viewModel.navigationEvent.observeForever { }
        viewModel.signInAnonymously()
        waitFor { viewModel.navigationEvent.value != null }
        repository.userStateLiveData.observeForever { }
        waitFor { storedState() is UserState.Registered }
        val activity = open(null)

        val intro = activity.intro()
        assertEquals(Scenario.TERMS_AND_APP_REASON_AS_REGISTERED, intro.intent.getSerializableExtra("intro_scenario"))
        activity.answer(intro, IntroData.CompleteResult(Terms(true, true, true), AppUsageReason.BECOME_PREGNANT, 1988, true))

        // A first-time user goes on to the questionnaire of the goal the intro asked for
        assertEquals(OnboardingActivity::class.java.name, activity.intro().intent.component!!.className)
        val state = storedState() as UserState.Registered
        assertFalse(state.requireTerms)
        assertEquals(AppUsageReason.BECOME_PREGNANT.ordinal, activity.viewModel.preferences.loadIntroCache()!!.appReason)
    }

    @Test
    fun theAnonymousWarningLeadsToAnAnonymousAccount() {
        val activity = open(1)

        activity.tap(2131362008)
        // The warning is on in this class's Remote Config (stand-in); the button waits for the fetch
        waitFor { activity.screen() is AnonymousWarningFragment }
        assertTrue(activity.screen() is AnonymousWarningFragment)
        activity.tap(R.id.anonymous_warning_continue_button)

        // No intro answers on this route: once registered, the intro asks for the terms and the app reason
        assertEquals(Scenario.TERMS_AND_APP_REASON_AS_REGISTERED, activity.intro().intent.getSerializableExtra("intro_scenario"))
        assertEquals(storedUser()!!.id, FirebaseAuth.getInstance().currentUser!!.uid)
    }

    @Test
    fun theSignUpFormCreatesTheAccount() {
        val activity = open(1)
        // What the e-mail screen's sign-up link sends
        activity.viewModel.navigationEvent.value = ThreeOptionAnswer.third
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.screen() is ProfileFormFragment)

        activity.type(2131362512, "Bea")
        activity.type(2131363101, "bea@example.com")
        activity.type(2131363324, "secret34")
        activity.tap(2131363468)

        // No intro answers on this route: once registered, the intro asks for the terms and the app reason
        assertEquals(Scenario.TERMS_AND_APP_REASON_AS_REGISTERED, activity.intro().intent.getSerializableExtra("intro_scenario"))
        assertEquals("bea@example.com", storedUser()!!.email)
    }

    @Test
    fun aBlankNameIsRefusedOnTheSignUpForm() {
        val activity = open(1)
        activity.viewModel.navigationEvent.value = ThreeOptionAnswer.third
        shadowOf(Looper.getMainLooper()).idle()

        activity.type(2131362512, "  ")
        activity.type(2131363101, "bea@example.com")
        activity.type(2131363324, "secret34")
        // The user types the password last, so that field holds the focus when the form is sent
        activity.findViewById<View>(2131363324).requestFocus()
        activity.tap(2131363468)

        val layout = activity.findViewById<com.google.android.material.textfield.TextInputLayout>(2131363316)
        assertEquals(activity.getString(R.string.error_empty_name), layout.error.toString())
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }
}
