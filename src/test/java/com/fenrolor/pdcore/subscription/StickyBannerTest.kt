package com.fenrolor.pdcore.subscription

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.fenrolor.pdcore.features.subscription.StickyBannerView
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The home sticky banner with a seasonal offer (home's fragment is not in the build yet, so the
 * test plays its part): it shows the offer, and a tap or the close icon reach the listeners the
 * host sets, even when they are set after setup.
 */
@RunWith(RobolectricTestRunner::class)
class StickyBannerTest {

    @Test
    fun theBannerShowsTheSeasonalOfferAndHandsTapAndCloseToTheHost() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = StickyBannerView(activity)
        activity.setContentView(banner)
        banner.setup(
            HolidayOffer("Spring", "i.png", "Spring sale: 50% off", "b.png", Color.RED, "Save", "s.png", 0, 0, 0, 50, "yearly-50off-tag", "2026-03-01", "2026-03-10", "spring")
        )
        assertEquals("Spring sale: 50% off", banner.binding.description.text.toString())
        assertEquals(Color.RED, banner.binding.description.currentTextColor)
        assertEquals(View.INVISIBLE, banner.binding.icon.visibility)

        val events = mutableListOf<String>()
        banner.onClickListener = { events += "open offer" }
        banner.onCloseListener = { events += "dismiss" }
        banner.binding.root.performClick()
        banner.binding.closeIcon.performClick()
        assertEquals(listOf("open offer", "dismiss"), events)
    }
}
