/*
 * Runs IntroActivity with Koin started before each test from the onboarding module and an
 * analytics proxy that does nothing. The tests click through the screens and idle the main looper
 * for a second after each click. They check the result intent after accepting the terms, picking a
 * usage reason and going on. They check that next is enabled by two particular boxes and that the
 * terms link opens its page. They also check that the intro pager's adapter adds and removes
 * fragments when its pages are replaced or one is inserted.
 */
package com.fenrolor.onboarding

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.onboarding.core.base.OnboardingAnalyticsProxy
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.core.data.models.IntroData
import com.fenrolor.onboarding.core.data.models.Terms
import com.fenrolor.onboarding.features.intro.fragments.IntroFragment
import com.fenrolor.onboarding.features.intro.fragments.IntroPageFragment
import com.fenrolor.onboarding.features.intro.main.IntroActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The intro before the questionnaire: terms, usage reason and birth year come back as one result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntroActivityTest {

    @Before
    fun startKoin() {
        // Screen views and events sent during the tests reach this proxy and go no further.
        val analytics = object : OnboardingAnalyticsProxy {
            override fun sendOnboardingScreenView(name: String) {}
            override fun sendOnboardingAnalyticsEvent(name: String, screenName: String, data: Bundle?) {}
        }
        // Koin is started here and stopped after each test, since starting it a second time
        // without stopping fails.
        startKoin { modules(OnboardingLibrary.onboardingModule, module { single<OnboardingAnalyticsProxy> { analytics } }) }
    }

    @After
    fun stop() = stopKoin()

    private fun IntroActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // idleFor moves the looper clock a second ahead, so tasks posted with a delay of up to a
        // second run as well as those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun termsReasonAndBirthYearGive901() {
        val intent = IntroActivity.getStartIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()

        // Accepting all ticks every box, which the Terms(true, true, true) check below depends on.
        activity.click(R.id.btn_accept_all)
        activity.click(R.id.btn_continue)
        // the second reason: trying to get pregnant
        activity.findViewById<RecyclerView>(R.id.listView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.click(R.id.btn_continue)
        activity.click(R.id.btn_next)

        val result = shadowOf(activity)
        assertEquals(IntroActivity.RESULT_CODE_OK, result.resultCode)
        val data = result.resultIntent.getSerializableExtra(IntroActivity.RESULT_DATA) as IntroData.CompleteResult
        assertEquals(Terms(true, true, true), data.terms)
        assertEquals(AppUsageReason.BECOME_PREGNANT, data.appUsageReason)
        assertEquals(false, data.registered)
    }

    @Test
    fun nextNeedsTheTermsAndFunctionalityBoxes() {
        val intent = IntroActivity.getStartIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        val next = activity.findViewById<View>(R.id.btn_next)

        // Next starts disabled. Ticking the terms alone leaves it disabled, and ticking the
        // functionality box as well enables it.
        assertFalse(next.isEnabled)
        activity.click(R.id.cb_terms)
        assertFalse(next.isEnabled)
        activity.click(R.id.cb_personal_data_functionality)
        assertTrue(next.isEnabled)

        // The policy line's second link opens the terms of use.
        val terms = activity.findViewById<android.widget.TextView>(R.id.tv_terms)
        // The clickable links are taken from the spanned text, and the second one is used below.
        val links = (terms.text as android.text.Spanned).getSpans(0, terms.text.length, android.text.style.ClickableSpan::class.java)
        assertEquals("I accept the privacy policy and the terms of use.", terms.text.toString())
        links[1].onClick(terms)
        // The link starts its activity through the application, so the intent is read from the
        // application's shadow, not the activity's.
        assertEquals("https://legal.example/terms-of-use.html", shadowOf(activity.application).nextStartedActivity.dataString)
    }

    /**
     * After accept-all, the NavHostFragment's primary navigation fragment is cast to
     * IntroFragment. The cast fails if navigation has not reached that fragment.
     */
    private fun IntroActivity.introPager(): IntroFragment {
        click(R.id.btn_accept_all)
        val host = supportFragmentManager.findFragmentById(R.id.fcv_intro_nav) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as IntroFragment
    }

    @Test
    fun setFragmentsShowsOnlyTheNewPages() {
        val intent = IntroActivity.getStartIntent(RuntimeEnvironment.getApplication())
        val adapter = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get().introPager().viewStateAdapter
        // old holds what createFragment gives for each current position before the pages are
        // replaced.
        val old = (0 until adapter.itemCount).map { adapter.createFragment(it) }
        val new = List(3) { IntroPageFragment() }

        // The idle lets the fragment transactions from the replacement run before anything is
        // checked.
        adapter.setFragments(*new.toTypedArray())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // After the replacement, every new page is added and none of the old ones is.
        assertTrue(new.all { it.isAdded })
        assertTrue(old.none { it.isAdded })
    }

    @Test
    fun insertingAMiddlePageShowsTheNewFragment() {
        val intent = IntroActivity.getStartIntent(RuntimeEnvironment.getApplication())
        val adapter = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get().introPager().viewStateAdapter
        val inserted = IntroPageFragment()

        // The new page goes in at index 1, after the first page.
        adapter.addFragment(inserted, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(inserted.isAdded)
    }
}
