/*
 * Drives OnboardingActivity under Robolectric, with Koin started before each test and stopped
 * after it. The Koin graph holds the library's onboarding module, a fake analytics proxy that
 * records event names in a shared list, and a content-activity state view model. Each test starts
 * the activity through getStartIntent for one GraphType and reads the NavHostFragment's controller
 * to see which destination is current. It clicks views with the main looper drained around each
 * click, then checks the result code and result intent through the activity's shadow.
 */
package com.fenrolor.onboarding

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.ui.content.OnboardingContentActivity
import com.fenrolor.cherry.ui.content.OnboardingContentActivityState
import com.fenrolor.onboarding.core.base.OnboardingAnalyticsProxy
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.models.ContentData
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The questionnaire run through OnboardingActivity and its graph, from the goal to the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingActivityTest {

    /**
     * Filled only by the fake proxy's sendOnboardingAnalyticsEvent. JUnit 4 makes a new instance
     * for each test method, so each test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    @Before
    fun startKoin() {
        // Screen views are dropped and only event names are kept, so tests can check which events
        // fired but not their screen name or bundle.
        val analytics = object : OnboardingAnalyticsProxy {
            override fun sendOnboardingScreenView(name: String) {}
            override fun sendOnboardingAnalyticsEvent(name: String, screenName: String, data: Bundle?) {
                events.add(name)
            }
        }
        startKoin {
            // The second module binds this fake as the OnboardingAnalyticsProxy single, so a Koin
            // lookup of that type resolves to it.
            modules(OnboardingLibrary.onboardingModule, module {
                single<OnboardingAnalyticsProxy> { analytics }
                viewModel { OnboardingContentActivityState() }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * setup() runs create, start, postCreate, resume and visible, so the graph's start destination
     * is already shown when the controller is returned.
     */
    private fun launch(graphType: GraphType): ActivityController<OnboardingActivity> {
        val intent = OnboardingActivity.getStartIntent(RuntimeEnvironment.getApplication(), graphType, false)
        return Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup()
    }

    private fun OnboardingActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.fcv_onboarding_nav) as NavHostFragment).navController

    /**
     * Draining before the click lets posted work create the view. Draining after it applies the
     * navigation or result that the click triggers before the caller asserts.
     */
    private fun OnboardingActivity.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startScreenFollowsTheGoal() {
        // Each goal gets its own freshly launched activity, and the map pairs it with the
        // destination its graph must open on.
        mapOf(
            GraphType.TRACK_CYCLE to R.id.cycleRegularityFragment,
            GraphType.BECOME_PREGNANT to R.id.conceptionLengthFragment,
            GraphType.TRACK_PREGNANCY to R.id.dueDateFragment,
        ).forEach { (goal, screen) ->
            val activity = launch(goal).get()
            assertEquals(goal.name, screen, activity.navController().currentDestination?.id)
        }
        // The check goes through distinct(), so the three launches may each send the event; it
        // asserts only that no other event name was recorded.
        assertEquals(listOf("onboarding_screen_after_signup"), events.distinct())
    }

    @Test
    fun answersReachTheResult902() {
        val activity = launch(GraphType.TRACK_CYCLE).get()
        // "Yes, my cycle is regular" (second row is "No")
        val options = activity.findViewById<RecyclerView>(R.id.listView)
        // Position 0 is the "Yes" row. Tapping it moves on by itself, with no next button, so only
        // a looper drain follows before the destination check.
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cycleLengthFragment, activity.navController().currentDestination?.id)
        activity.click(R.id.btn_next)
        assertEquals(R.id.periodLengthFragment, activity.navController().currentDestination?.id)

        // the last promo page closes the questionnaire
        activity.navController().navigate(R.id.promoFragment, Bundle().apply { putInt("promoPage", 2) })
        // The clock moves forward a full second instead of only draining queued work, so anything
        // the promo page posts with a delay has run before its button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.click(R.id.btn_got_it)

        val result = shadowOf(activity)
        assertEquals(OnboardingActivity.RESULT_CODE_OK, result.resultCode)
        // The type extra tells the caller which class RESULT_DATA holds; for TRACK_CYCLE it is
        // cast to TrackCycleData.
        assertEquals(GraphType.TRACK_CYCLE, result.resultIntent.getSerializableExtra(OnboardingActivity.RESULT_TYPE))
        val data = result.resultIntent.getSerializableExtra(OnboardingActivity.RESULT_DATA) as TrackCycleData
        assertTrue(data.menstrualCycleData.isCycleRegular)
        assertEquals(28, data.menstrualCycleData.cycleLength)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheFirstQuestionGives911() {
        val activity = launch(GraphType.TRACK_CYCLE).get()
        // On the graph's first destination, back does not pop a screen: it finishes the activity
        // with RESULT_CODE_FAILURE.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(OnboardingActivity.RESULT_CODE_FAILURE, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun questionnaireCardOpensTheContentGraph() {
        // The host starts OnboardingActivity during its own setup, with no click, so the started
        // intent can be read at once.
        val host = Robolectric.buildActivity(OnboardingContentActivity::class.java).setup().get()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, started.component?.className)
        assertEquals(GraphType.CONTENT, started.getSerializableExtra("graph_navigation"))
    }

    @Test
    fun contentCreationEndsWithItsResult() {
        val activity = launch(GraphType.CONTENT).get()
        assertEquals(R.id.healthGoalFragment, activity.navController().currentDestination?.id)
        // The goal is set on the view model directly instead of by tapping, so the result check
        // has a known value.
        val viewModel = activity.getViewModel()
        viewModel.healthGoal = HealthGoal.REGULATE_CYCLE_NATURALLY

        // the weight question is the last of the content flow; its button finishes it
        activity.navController().navigate(R.id.weightFragment)
        activity.click(R.id.btn_next)
        // the creation screen's animation runs 4 s, then the end screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(R.id.contentCreationEndFragment, activity.navController().currentDestination?.id)
        activity.click(R.id.button_continue)

        val result = shadowOf(activity)
        assertEquals(OnboardingActivity.RESULT_CODE_OK, result.resultCode)
        val data = result.resultIntent.getSerializableExtra(OnboardingActivity.RESULT_DATA) as ContentData
        assertEquals(HealthGoal.REGULATE_CYCLE_NATURALLY, data.healthGoal)
        // The default passed is false, so this fails if the extra is missing as well as if it is
        // false.
        assertTrue(result.resultIntent.getBooleanExtra(OnboardingActivity.RESULT_NAVIGATE_TO_SUBSCRIPTION, false))
    }

    @Test
    fun closeOnTheContentGoalAbortsTheFlow() {
        val activity = launch(GraphType.CONTENT).get()
        assertEquals(R.id.healthGoalFragment, activity.navController().currentDestination?.id)
        // The close icon ends the content flow with the same failure code that back gives in the
        // questionnaire.
        activity.click(R.id.iv_close)
        assertEquals(OnboardingActivity.RESULT_CODE_FAILURE, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
