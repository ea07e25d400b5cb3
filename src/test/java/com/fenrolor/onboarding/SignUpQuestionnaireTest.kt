package com.fenrolor.onboarding

import android.app.Activity
import com.fenrolor.cherry.ui.main.MainActivity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.customvaluepicker.HorizontalDaysPicker
import com.fenrolor.progressbar.AnimatedCircularProgressBar
import com.fenrolor.onboarding.core.data.enums.Contraception
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.enums.OtherGoals
import com.fenrolor.onboarding.core.data.enums.Symptoms
import com.fenrolor.onboarding.core.data.enums.Topics
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.SignInTestBase
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.start.screenPng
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer

/**
 * Through the app's route: a fresh install answers the intro, signs up on the
 * sign-up form, and CredentialsActivity starts the questionnaire for the goal she chose; she
 * answers it by taps, through the encryption promo and the three promo pages' "Got it"; its
 * answers come back as result 902 and are stored for her (Firestore onboarding/pd); no test-side
 * observer of the user state: the sign-up itself waits for her to be registered (with the intro's
 * terms) before the questionnaire starts; the main screen moves her contraception to her health settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    private var shot = 0

    /**
     * Lets the screen come in (its delayed buttons, animations) and come to rest (no layout asked
     * for again and again), then writes target/questionnaire/NN-Screen.png.
     */
    private fun OnboardingActivity.settle(millis: Long = 1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        val host = supportFragmentManager.findFragmentById(R.id.fcv_onboarding_nav) as NavHostFragment
        val name = host.childFragmentManager.fragments.lastOrNull()?.javaClass?.simpleName
        val root = window.decorView
        assertFalse("$name keeps laying out", root.isLayoutRequested)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/questionnaire").mkdirs()
        FileOutputStream("target/questionnaire/%02d-%s.png".format(++shot, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun OnboardingActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    /** Taps the answer with this text in the question's list. */
    private fun OnboardingActivity.choose(answer: Int, millis: Long = 1000) {
        fun find(v: View): View? = if (v is CheckedTextView && v.text.toString() == getString(answer)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(window.decorView)!!.performClick()
        settle(millis)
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

        // Started once the backend (stand-in) has set up her data: registered, with the intro's terms
        val registered = storedState() as UserState.Registered
        assertTrue(registered.acceptedPrivacyPolicyAndTermsOfUse && registered.acceptedProcessingPersonalHealthData)

        // The questionnaire, answered by taps from its first question to the last promo page's "Got it"
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, questionnaire.intent).setup().get()
        with(onboarding) {
            settle()
            choose(R.string.ob_no) // not regular: longest, then shortest cycle
            findViewById<HorizontalDaysPicker>(R.id.hdp_cycle_length).setValue(33)
            tap(R.id.btn_next)
            findViewById<HorizontalDaysPicker>(R.id.hdp_cycle_length).setValue(24)
            tap(R.id.btn_next)
            tap(R.id.btn_next) // period length
            choose(Symptoms.PAINFUL_CRAMPS.stringId)
            tap(R.id.btn_next)
            choose(Contraception.CONTRACEPTIVE_PILLS.stringId)
            choose(HealthGoal.REGULATE_CYCLE_NATURALLY.stringId)
            choose(OtherGoals.SLEEP_BETTER.stringId)
            tap(R.id.btn_next)
            choose(Topics.MENTAL_HEALTH.stringId)
            tap(R.id.btn_next)
            tap(R.id.btn_next) // height
            tap(R.id.btn_next) // weight
            choose(Diet.VEGAN.stringId) // other apps are not asked after sign-up
            tap(R.id.btn_got_it) // encryption promo
            // Frames follow the clock in steps of 100 ms, so the program's ring is seen as it fills (4 s in all)
            ShadowChoreographer.setPaused(true)
            choose(R.string.ob_yes, millis = 100) // pregnancy prevention guidance; the program is created
            repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            // Some 40 %: the ring's progress (its right half) is drawn in another colour than its track (its left half)
            val ring = findViewById<AnimatedCircularProgressBar>(R.id.progress_circular)
            val row = Bitmap.createBitmap(ring.width, ring.height, Bitmap.Config.ARGB_8888).also { ring.draw(Canvas(it)) }
                .let { b -> IntArray(b.width).also { b.getPixels(it, 0, b.width, 0, b.height / 2, b.width, 1) } }
            assertNotEquals(row.take(row.size / 2).maxBy { it ushr 24 }, row.drop(row.size / 2).maxBy { it ushr 24 })
            assertNotEquals(android.graphics.Color.WHITE, ring.progressBackgroundColor) // the track shows on white
            settle(100)
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            ShadowChoreographer.setPaused(false)
            settle() // then the three promo pages
            repeat(3) { tap(R.id.btn_got_it) }
        }
        val result = shadowOf(onboarding)
        assertEquals(OnboardingActivity.RESULT_CODE_OK, result.resultCode)
        activity.activityResultRegistry.dispatchResult(questionnaire.requestCode, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue((storedState() as UserState.Registered).onboarded)
        val saved = runBlocking { koin.get<FirestoreService>().onboardingDocument().get().await() }
        assertEquals(24L, (saved.get("shortestCycleLength") as Number).toLong())
        assertEquals(33L, (saved.get("longestCycleLength") as Number).toLong())
        assertEquals(listOf("Painful cramps"), saved.get("symptoms"))
        assertEquals("vegan", saved.get("dietPreference"))
        assertEquals(true, saved.get("pregnancyPrevention"))
        assertEquals(1990L, (saved.get("yearOfBirth") as Number).toLong())
        // Then the subscription screen, the notification prompt, and the main screen
        val subscription = activity.startedForResult()
        assertEquals(SubscriptionActivity::class.java.name, subscription.intent.component!!.className)
        activity.activityResultRegistry.dispatchResult(subscription.requestCode, Activity.RESULT_CANCELED, null)
        val prompt = activity.startedForResult()
        activity.activityResultRegistry.dispatchResult(prompt.requestCode, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)

        // The main screen's migration (home, for this goal) moves her contraception answer to her health settings
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val health = koin.get<FirestoreService>().userInfoReproductiveHealthDocument()
        waitFor { runBlocking { health.get().await() }.get("contraception") != null }
        screenPng(home, "signup-main")
        assertEquals(listOf("contraceptive_pill"), runBlocking { health.get().await() }.get("contraception"))
    }
}
