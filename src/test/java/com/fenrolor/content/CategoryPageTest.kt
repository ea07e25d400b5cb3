package com.fenrolor.content

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentKind
import app.ui.animation.CategoryFragment
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.ui.home.ContentHomeFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryPageTest {

    @Test
    fun aCategoryPageShowsItsContentAndATapOpensThePlayer() {
        // Content is a signed-in user's; without a subscription its first page is the wellness page.
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        StartRoute.signUp("Ann", "ann@example.com", "secret123")
        // The category under test is the served content's second one, "Sleep".

        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.HOME, null, false)
        val activity: FragmentActivity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as ContentHomeFragment
        val page = home.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().single()
        val grid = (page.binding!!.categoryView as android.view.ViewGroup).getChildAt(0) as RecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)

        // The section's title, then a card for each of the two items it shows; only the paid weblink is locked.
        val rows = (0 until grid.childCount).map { grid.getChildAt(it) }
        assertEquals("Tonight", (rows[0] as TextView).text.toString())
        assertEquals(listOf("Evening yoga", "Sleep hygiene"), rows.subList(1, 3).map { it.findViewById<TextView>(R.id.id_7f0a080e).text.toString() })
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.subList(1, 3).map { it.findViewById<View>(R.id.id_7f0a0484).visibility })

        // A tap on the program opens it in the content player.
        rows[1].performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, opened.component!!.className)
        assertEquals(ContentKind.PROGRAM, opened.getSerializableExtra("start_nav_destination"))
        assertEquals("prog-yoga", opened.getStringExtra("content_id"))
        assertFalse(opened.getBooleanExtra("locked", true))

        // Without a subscription the locked weblink opens the subscription screen instead.
        rows[2].performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
