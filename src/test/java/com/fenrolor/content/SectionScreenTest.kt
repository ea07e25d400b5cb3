package com.fenrolor.content

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentKind
import app.ui.animation.CategoryFragment
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.start.screenPng
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.ui.home.ContentHomeFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SectionScreenTest {

    private fun laidOut(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun seeAllOfASectionListsItsItemsAndOpensThem() {
        // A signed-in user without a subscription: the first content page is the wellness page.
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        StartRoute.signUp("Ann", "ann@example.com", "secret123")

        // The served "Sleep" category page shows two of the four items of "Tonight" and its "see all" card after them.
        val (home, rows) = StartRoute.contentHomeRows()
        screenPng(home, "category-see-all", rows[3].parent as View)
        assertEquals("See all", rows[3].findViewById<TextView>(R.id.id_7f0a080e).text.toString())
        rows[3].performClick()
        val seeAll = shadowOf(home).nextStartedActivity
        assertEquals(ContentKind.SHOW_MORE, seeAll.getSerializableExtra("start_nav_destination"))

        // The section screen lists all of the section's items; only the paid weblink is locked.
        val activity = Robolectric.buildActivity(ContentActivity::class.java, seeAll).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tonight", activity.findViewById<TextView>(R.id.id_7f0a085c).text.toString())
        val cards = laidOut(activity.findViewById(R.id.id_7f0a06e1))
        assertEquals(listOf("Evening yoga", "Sleep hygiene", "Bedtime stretch", "Guided body scan"), cards.map { it.findViewById<TextView>(R.id.id_7f0a080e).text.toString() })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.GONE), cards.map { it.findViewById<View>(R.id.id_7f0a0484).visibility })

        // Without a subscription the locked weblink opens the subscription screen; a program opens.
        cards[1].performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        cards[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.programFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }
}
