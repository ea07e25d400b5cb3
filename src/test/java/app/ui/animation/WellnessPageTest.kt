/*
 * Opens ContentActivity on its home destination for a newly signed-up user and checks which child
 * pages ContentHomeFragment created, with and without an active subscription document. The first
 * test walks from the NavHostFragment to the home fragment's WellnessFragment. It lays that view
 * out at a fixed size so the RecyclerViews bind rows, checks both lists, and taps a daily item to
 * read the intent it starts. The second test writes the subscription document before launch and
 * expects only category pages.
 */
package app.ui.animation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentKind
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.ui.home.ContentHomeFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WellnessPageTest {

    // The Firebase Auth stand-in keeps its user for the whole process.
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun withoutASubscriptionTheFirstContentPageIsTheWellnessPageAndADailyItemOpens() {
        // Content is a signed-in user's; without a subscription its first page is the wellness page.
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        StartRoute.signUp("Ann", "ann@example.com", "secret123")

        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.HOME, null, false)
        val activity: FragmentActivity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // Idling the main looper lets the queued navigation and data callbacks run before the
        // fragment tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as ContentHomeFragment
        // single() fails if the home page created no wellness page or more than one.
        val page = home.childFragmentManager.fragments.filterIsInstance<WellnessFragment>().single()
        val root = page.requireView()
        // Without a measure and layout pass at a fixed 1080 by 1920, the RecyclerViews would have
        // no laid-out children, and both childCount checks would see 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        // The cycle-tracking flow's five info rows, and the featured daily items of the served content.
        assertEquals(5, root.findViewById<RecyclerView>(R.id.id_7f0a086d).childCount)
        val daily = root.findViewById<RecyclerView>(R.id.id_7f0a0219)
        val rows = (0 until daily.childCount).map { daily.getChildAt(it) }
        assertEquals(listOf("Evening yoga flow", "DIY face mask", "Neck and shoulder release", "Guided body scan", "Full body pilates"), rows.map { it.findViewById<TextView>(R.id.id_7f0a080e).text.toString() })

        // A tap opens the item in the content player.
        rows[1].performClick()
        // The shadow only records the started intent and launches nothing, so the intent's extras
        // are read here.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, opened.component!!.className)
        assertEquals(ContentKind.WEBLINK, opened.getSerializableExtra("start_nav_destination"))
        assertEquals("webl-bea-diy-1", opened.getStringExtra("content_id"))
        // With true as the default, this check also fails when the locked extra is missing.
        assertFalse(opened.getBooleanExtra("locked", true))
    }

    @Test
    fun aSubscribersFirstContentPageStaysACategoryPage() {
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        StartRoute.signUp("Bea", "bea@example.com", "secret123")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // This is written before the activity starts, so the home page can see the active
        // subscription on its first load.
        FirebaseFirestore.getInstance().document("/v0/data/user/$uid/userInfo/subscription").set(mapOf("isActive" to true))

        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.HOME, null, false)
        val activity: FragmentActivity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as ContentHomeFragment
        // distinct() lets any number of category pages pass, while a page of any other type fails
        // the check.
        assertEquals(listOf(CategoryFragment::class.java), home.childFragmentManager.fragments.map { it.javaClass }.distinct())
    }
}
