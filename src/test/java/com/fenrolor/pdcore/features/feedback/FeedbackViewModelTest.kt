/*
 * Two tests of the feedback flow. The first drives FeedbackViewModel's steps directly: a
 * user-requested feedback with a positive experience, a text and a score of 9 must reach the END
 * phase and send exactly one completion event. It must also leave one Feedback in the repository
 * with those values and the given app name. The second starts the app's registered graph on the
 * settings hub, opens the feedback sheet by a click and answers each step with taps, saving a PNG
 * of the sheet per step. It then reads the stored Feedback through the repository held by Koin.
 * Both tests sign out and stop Koin afterwards.
 */
package com.fenrolor.pdcore.features.feedback

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import com.fenrolor.pdcore.repository.FeedbackRepository
import com.fenrolor.pdcore.repository.FeedbackRepositoryImpl
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.PeriodRepositoryImpl
import com.fenrolor.pdcore.repository.model.Feedback
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.viewmodel.FeedbackViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.Base64

/**
 * The three feedback steps end in one stored feedback document of this app, which the repository reads back;
 * on the sheet they are taken by taps: a mood, a typed text sent, a score of the 0-10 row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackViewModelTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        // Stopping Koin lets the next test, or the app under test, start its own container.
        stopKoin()
    }

    @Test
    fun feedbackIsStoredWithExperienceTextAndScore() {
        // The uid "feedback-user" is Base64 URL-encoded without padding and forms the middle of
        // the dot-separated token.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"feedback-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val app = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestore = FirebaseFirestore.getInstance()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), firestore)
        startKoin {
            modules(module {
                single { app }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        val events = mutableListOf<String>()
        // Only event names are kept, so the assert below checks which events were sent and in what
        // order.
        val analytics = object : PeriodCoreAnalyticsProxy {
            override fun sendPeriodCoreAnalyticsEvent(name: String, screenName: String, data: Bundle) { events.add(name) }
            override fun sendPeriodCoreScreenView(name: String) = Unit
        }
        // AppType.PeriodDiary goes to both the repository and the view model, so the stored
        // document is one the repository reads back for this app.
        val repository = FeedbackRepositoryImpl(firestoreService, moshi, AppType.PeriodDiary)
        val viewModel = FeedbackViewModel(
            AppType.PeriodDiary, "PD Android", "v7.6.0", repository,
            CacheRepositoryImpl(app.getSharedPreferences("feedback-test", Context.MODE_PRIVATE)),
            PeriodRepositoryImpl(firestoreService, firestore, moshi, "PD 1.0"),
            firestoreService, analytics,
        )

        // Marks the feedback as requested by the user before the three steps are given.
        viewModel.setFeedbackRequestByUser(true)
        viewModel.updateWithExperience(FeedbackViewModel.AppExperience.POSITIVE)
        viewModel.updateWithInputText("Clear calendar")
        viewModel.updateWithScore(9)
        // The phase is read right after updateWithScore with no idle, so END is reached
        // synchronously.
        assertEquals(FeedbackViewModel.FeedbackPhase.END, viewModel.feedbackPhase.value)
        // Exactly one event is expected; the earlier steps must send none.
        assertEquals(listOf("user_feedback_completed"), events)

        val stored = mutableListOf<Any>()
        // The stored list is read through the repository, and idling lets the read finish.
        repository.get().observeForever { stored.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one stored feedback.
        val feedback = (stored.last() as List<*>).single() as Feedback
        // The experience is stored as the enum's name.
        assertEquals("POSITIVE", feedback.appExperience)
        assertEquals("Clear calendar", feedback.feedback)
        assertEquals(9, feedback.recommendation)
        assertEquals("PD Android", feedback.app.name)
    }

    @Test
    @Config(application = PeriodDiaryApplication::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedbackIsGivenByTapsOnTheSheet() {
        // Starts the app's graph signed in as "feedback-sheet-user" on the settings destination.
        val host = StartRoute.registeredGraph("feedback-sheet-user", R.id.settings)
        val activity = host.requireActivity()
        val looper = shadowOf(Looper.getMainLooper())
        // settle advances the main looper's clock by one second and runs what falls due, which a
        // plain idle would leave for later.
        fun settle() = looper.idleFor(Duration.ofSeconds(1))
        settle()

        // The settings hub's feedback link opens the sheet on its first step.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.id_7f0a0710).performClick()
        settle()
        // The sheet is the only FeedbackDialogFragment; its dialog window's decor view is searched
        // for each step's views.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().single().dialog!!.window!!.decorView
        // Draws the sheet at its current size into an ARGB_8888 bitmap and writes it to
        // target/feedback-<step>.png; createBitmap throws if the sheet has zero width or height.
        fun png(step: String) {
            val bitmap = Bitmap.createBitmap(sheet.width, sheet.height, Bitmap.Config.ARGB_8888)
            sheet.draw(Canvas(bitmap))
            File("target/feedback-$step.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        png("1-mood")
        val bad = sheet.findViewById<View>(R.id.feedback_mood_bad_container)
        // A non-zero size shows that the mood container was laid out before it is tapped.
        assertTrue(bad.width > 0 && bad.height > 0)
        bad.performClick()
        settle()

        // The text step shows its field and the send button, enabled once a text is typed.
        val send = sheet.findViewById<TextView>(R.id.continue_button)
        // isShown needs the view and all its ancestors to be visible; send starts disabled before
        // any text is entered.
        assertTrue(sheet.findViewById<View>(R.id.feedback_entry).isShown && send.isShown && !send.isEnabled)
        assertEquals(activity.getString(R.string.pd_core_send_feedback), send.text.toString())
        // Setting the field's text is enough to enable send after settling.
        sheet.findViewById<TextView>(R.id.feedback_entry).text = "Clear calendar"
        settle()
        png("2-text")
        assertTrue(send.isEnabled)
        send.performClick()
        settle()
        // A second settle gives one more second for work scheduled while the first one ran.
        settle()

        // The score row holds the 0-10 buttons once laid out; 9 ends the questions.
        val scores = sheet.findViewById<ViewGroup>(R.id.recommendation_layout)
        // Eleven children, one per score from 0 to 10, so child index 9 is the score 9.
        assertEquals(11, scores.childCount)
        png("3-score")
        scores.getChildAt(9).performClick()
        settle()
        png("4-end")
        // At the end the same button carries the rate-it-now label and stays enabled.
        assertEquals(activity.getString(R.string.pd_core_feedback_button_rate_it_now), send.text.toString())
        assertTrue(send.isShown && send.isEnabled)

        val stored = mutableListOf<Any>()
        // The repository is taken from the global Koin container that the running app set up.
        GlobalContext.get().get<FeedbackRepository>().get().observeForever { stored.add(it) }
        looper.idle()
        val feedback = (stored.last() as List<*>).single() as Feedback
        // The bad mood is stored as NEGATIVE, along with the typed text and the tapped score.
        assertEquals("NEGATIVE", feedback.appExperience)
        assertEquals("Clear calendar", feedback.feedback)
        assertEquals(9, feedback.recommendation)
    }
}
