/*
 * Covers three offer paths, with SubscriptionTestApp supplying a cache shared by each part of a
 * test. A holiday offer written to the realtime database is read through
 * DynamicOffersRepositoryImpl into DynamicOfferViewModel, and disappears once its type is marked
 * as last seen. The sequence offer resolver gives LEVEL_1 for 5 and nothing for 6. The
 * subscription activity opened with that offer shows the sequence card, and once the offer is
 * dismissed in the cache, 5 resolves to nothing. The companion invoke builds an offer with the
 * given discount.
 */
package com.fenrolor.pdcore.subscription

import android.app.Application
import android.os.Looper
import android.view.View
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.repository.DynamicOffersRepositoryImpl
import com.fenrolor.pdcore.repository.FirebaseDatabaseServiceImpl
import com.fenrolor.pdcore.repository.SequenceOffer
import com.fenrolor.pdcore.repository.SequenceOfferId
import com.fenrolor.pdcore.repository.SequenceOfferResolverImpl
import com.fenrolor.pdcore.viewmodel.DynamicOfferViewModel
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersEngineTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun aRunningHolidayOfferFromTheDatabaseShowsUntilSeen() {
        val app = SubscriptionTestApp("holiday")
        // The offer runs from yesterday to three days from now, so it is current on any day the
        // test runs; its type, winter, is the id marked as seen below.
        val offer = mapOf(
            "configuration" to mapOf(
                "banner" to "b.png", "bannerTitle" to "Winter sale", "image" to "i.png", "insightsTitle" to "Save",
                "title" to "Winter", "textColor" to "#FFFFFF"
            ),
            "offer" to mapOf(
                "startDate" to LocalDate.now().minusDays(1).toString(), "endDate" to LocalDate.now().plusDays(3).toString(),
                "type" to "winter", "android" to mapOf("yearly" to "yearly-50off-tag")
            )
        )
        // push stores the offer under a newly generated child key of the holiday path.
        FirebaseDatabase.getInstance().getReference("v1/content/en/app-data/offers/holiday").push().setValue(offer)
        val viewModel = DynamicOfferViewModel(
            DynamicOffersRepositoryImpl(FirebaseDatabaseServiceImpl(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance())),
            app.cache
        )

        val shown = mutableListOf<HolidayOffer?>()
        // This first call leaves considerLastSeen at its default.
        viewModel.getHolidayOffer().observeForever { shown += it }
        shadowOf(Looper.getMainLooper()).idle()
        // The yearly tag comes back as the android yearly value written above.
        assertEquals(50, shown.last()!!.discount)
        assertEquals("yearly-50off-tag", shown.last()!!.subscriptionYearlyTag)

        // Once seen, the subscription screen that considers the last seen offer gets none.
        app.cache.updateLastSeenSeasonalOfferId("winter")
        val again = mutableListOf<HolidayOffer?>()
        viewModel.getHolidayOffer(considerLastSeen = true).observeForever { again += it }
        shadowOf(Looper.getMainLooper()).idle()
        // The observer still receives an emission, and it is null; if nothing were emitted, last()
        // would throw on the empty list.
        assertNull(again.last())
    }

    @Test
    fun theSequenceOfferOfTheDayOpensAsACardUntilDismissed() {
        val app = SubscriptionTestApp("sequence")
        val resolver = SequenceOfferResolverImpl(app.cache)
        // The resolver reads from the same cache that records the dismissal at the end of this
        // test.
        assertEquals(SequenceOfferId.LEVEL_1, resolver.resolveSequenceOfferId(5))
        assertNull(resolver.resolveSequenceOfferId(6))

        val intent = getSubscriptionActivityIntent(
            RuntimeEnvironment.getApplication(), null, source = Source.FORCED, sourceData = SourceData.SEQUENCE,
            sequenceOfferId = SequenceOfferId.LEVEL_1
        )
        // The activity is opened as a forced start from the sequence source with LEVEL_1, and it
        // must show the sequence card and hide the plans list.
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.sequenceView.visibility)
        assertEquals(View.GONE, activity.binding.subscriptionPlansView.visibility)

        app.cache.updateDismissedSequenceOfferId(SequenceOfferId.LEVEL_1.name)
        // Once the name of LEVEL_1 is stored as dismissed, the same input no longer resolves to an
        // offer.
        assertNull(resolver.resolveSequenceOfferId(5))
    }

    @Test
    fun theCompanionHelperBuildsAnOfferWithTheGivenDiscount() {
        // SequenceOffer.invoke is called by name, and the offer it returns carries the 55 it was
        // given unchanged.
        assertEquals(55, SequenceOffer.invoke(55).discount)
    }
}
