package com.fenrolor.onboarding

import android.app.Activity
import com.fenrolor.cherry.ui.main.MainActivity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.SignInTestBase
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.core.data.models.IntroData
import com.fenrolor.onboarding.core.data.models.Terms
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.repository.FirestoreService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * Issue 6, job 1 through the app's route: a fresh install answers the intro, signs up on the
 * sign-up form, and CredentialsActivity starts the questionnaire for the goal she chose; its
 * answers come back as result 902 and are stored for her (Firestore onboarding/pd).
 */
@RunWith(RobolectricTestRunner::class)
class SignUpQuestionnaireTest : SignInTestBase() {

    private fun CredentialsActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun CredentialsActivity.startedForResult(): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        waitFor { started = shadowOf(this).nextStartedActivityForResult; started != null }
        return started!!
    }

    @Test
    fun aNewUsersSignUpLeadsToTheQuestionnaireAndItsAnswersAreStored() {
        // The app's remote config fetch at its start (served by the stand-in) has arrived
        StartRoute.awaitRemoteConfig()
        val activity = Robolectric.buildActivity(
            CredentialsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CredentialsActivity::class.java)
        ).setup().get()

        // The intro: terms, "track my cycle", born 1990; not registered yet
        val intro = activity.startedForResult()
        activity.activityResultRegistry.dispatchResult(intro.requestCode, 901, Intent().putExtra("result_data_intro",
            IntroData.CompleteResult(Terms(true, true, false), AppUsageReason.TRACK_CYCLE, 1990, false)))
        shadowOf(Looper.getMainLooper()).idle()

        // E-mail, then the sign-up link, then the sign-up form
        activity.tap(2131362509)
        activity.tap(2131362961)
        activity.findViewById<EditText>(2131362512).setText("Cleo")
        activity.findViewById<EditText>(2131363101).setText("cleo@example.com")
        activity.findViewById<EditText>(2131363324).setText("secret56")
        activity.tap(2131363468)

        val questionnaire = activity.startedForResult()
        assertEquals(OnboardingActivity::class.java.name, questionnaire.intent.component!!.className)
        assertEquals(GraphType.TRACK_CYCLE, questionnaire.intent.getSerializableExtra("graph_navigation"))
        assertFalse(questionnaire.intent.getBooleanExtra("is_user_underage", true))

        // Meanwhile the backend (stand-in) has set up her data
        repository.userStateLiveData.observeForever { }
        waitFor { storedState() is UserState.Registered }

        // The questionnaire opens on its first track-cycle question; her answers: irregular, 24 to 33 days
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, questionnaire.intent).setup().get()
        val viewModel = onboarding.getViewModel()
        viewModel.menstrualCycleData?.apply { isCycleRegular = false; cycleMinLength = 24; cycleMaxLength = 33 }
        viewModel.trackCycleOnboardingCompleted()
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(onboarding)
        assertEquals(OnboardingActivity.RESULT_CODE_OK, result.resultCode)
        activity.activityResultRegistry.dispatchResult(questionnaire.requestCode, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue((storedState() as UserState.Registered).onboarded)
        val saved = runBlocking { koin.get<FirestoreService>().onboardingDocument().get().await() }
        assertEquals(24L, (saved.get("shortestCycleLength") as Number).toLong())
        assertEquals(33L, (saved.get("longestCycleLength") as Number).toLong())
        assertEquals(1990L, (saved.get("yearOfBirth") as Number).toLong())
        // Then the subscription screen, the notification prompt, and the main screen
        val subscription = activity.startedForResult()
        assertEquals(SubscriptionActivity::class.java.name, subscription.intent.component!!.className)
        activity.activityResultRegistry.dispatchResult(subscription.requestCode, Activity.RESULT_CANCELED, null)
        val prompt = activity.startedForResult()
        activity.activityResultRegistry.dispatchResult(prompt.requestCode, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
