/*
 * Checks that a seasonal offer in the Realtime Database takes over the subscription screen. The
 * offer runs from yesterday to the day after tomorrow and is written before the screen opens. The
 * test then expects the navigation host's primary fragment to be SubscriptionOfferSeasonalFragment
 * rather than the WHY_PREMIUM screen it was asked for. It also checks the title, the discount, the
 * countdown and that the offer type is cached as seen.
 */
package com.fenrolor.pdcore.subscription

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferSeasonalFragment
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.repository.CacheRepository
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** A running seasonal offer takes over the subscription screen of the running app, with its countdown. */
@RunWith(RobolectricTestRunner::class)
class SeasonalOfferTest {

    @Test
    fun aRunningSeasonalOfferOpensWithItsCountdownAndIsMarkedSeen() {
        // The dates are relative to today, so the offer is always running, with two days left,
        // whenever the test runs.
        val offer = mapOf(
            "configuration" to mapOf(
                "banner" to "b.png", "bannerTitle" to "Spring sale", "image" to "i.png", "insightsTitle" to "Save",
                "title" to "Spring", "textColor" to "#FFFFFF"
            ),
            "offer" to mapOf(
                "startDate" to LocalDate.now().minusDays(1).toString(), "endDate" to LocalDate.now().plusDays(2).toString(),
                "type" to "spring", "android" to mapOf("yearly" to "yearly-50off-tag")
            )
        )
        // push() adds the offer under a generated key; the write is not awaited and is only
        // delivered once the looper is drained.
        FirebaseDatabase.getInstance().getReference("v1/content/en/app-data/offers/holiday").push().setValue(offer)

        val intent = getSubscriptionActivityIntent(RuntimeEnvironment.getApplication(), ScreenType.WHY_PREMIUM, source = Source.SETTINGS)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_subscription) as NavHostFragment
        // The cast fails, failing the test, if any other fragment is primary, for example when the
        // offer was not picked up.
        val seasonal = navHost.childFragmentManager.primaryNavigationFragment as SubscriptionOfferSeasonalFragment
        assertEquals("Spring", seasonal.binding.title.text.toString())
        // Only the digits of the discount text are compared, so the wording and the percent sign
        // around 50 don't matter.
        assertEquals("50", seasonal.binding.descriptionOff.text.filter { it.isDigit() }.toString())

        // The offer ends at the end of the day after tomorrow: two whole days are left, so the
        // day digits show and the seconds don't.
        val timer = seasonal.binding.countdownTimer
        // The day count is split over two digit views; joined, two days read "02".
        val days = timer.findViewById<TextView>(R.id.daysDigitFirst).text.toString() +
            timer.findViewById<TextView>(R.id.daysDigitSecond).text.toString()
        assertEquals("02", days)
        assertEquals(View.GONE, timer.findViewById<View>(R.id.secondsDigitFirst).visibility)

        // Looks up the repository that the screen's Koin graph holds, which shows the screen
        // itself marked the offer type spring as seen.
        assertTrue(get<CacheRepository>(CacheRepository::class.java).isLastSeenSeasonalOffer("spring"))
    }
}
