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

        val (activity, rows) = StartRoute.contentHomeRows()

        // The section's title, then a card for each of the two items it shows; only the paid weblink is locked.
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
