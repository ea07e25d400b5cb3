package com.fenrolor.pdcore.features.coach

import android.app.Application
import android.os.Bundle
import android.widget.TextView
import app.content.ContentKind
import app.ui.ContentNavigator
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.coach.promo.CoachPromoActivity
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import com.fenrolor.pdcore.features.coach.promo.getCoachPromoActivityIntent
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoachPromoTest {

    private val events = mutableListOf<String>()

    @Before
    fun startGraph() {
        startKoin {
            modules(module {
                single<CoreNavigator> { ContentNavigator() }
                single<PeriodCoreAnalyticsProxy> {
                    object : PeriodCoreAnalyticsProxy {
                        override fun sendPeriodCoreAnalyticsEvent(name: String, screenName: String, data: Bundle) {
                            events += name
                        }

                        override fun sendPeriodCoreScreenView(name: String) = Unit
                    }
                }
            })
        }
    }

    @After
    fun stopGraph() = stopKoin()

    @Test
    fun continueOpensThePromotedBundleLockedWithoutASubscription() {
        val app = RuntimeEnvironment.getApplication()
        val intent = getCoachPromoActivityIntent(app, CoachPromoActivity.BUNDLE_PERIOD_ID, false)
        val activity = Robolectric.buildActivity(CoachPromoActivity::class.java, intent).setup().get()

        assertEquals(
            app.getString(R.string.pd_core_coach_promo_period_description),
            activity.findViewById<TextView>(R.id.description).text.toString()
        )
        activity.findViewById<TextView>(R.id.continue_button).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, opened.component?.className)
        assertEquals(ContentKind.BUNDLE, opened.getSerializableExtra("start_nav_destination"))
        assertEquals(CoachPromoActivity.BUNDLE_PERIOD_ID, opened.getStringExtra("content_id"))
        assertEquals(true, opened.getBooleanExtra("locked", false))
        assertEquals(listOf("content_promo_screen", "content_promo_screen_button_click"), events)
    }
}
