/*
 * Checks the content home's category buttons. A user is signed up, then the content screen is
 * opened on its home kind, and the home fragment's pager and its two rows of category buttons are
 * read. The first button of the first row must start selected, and a tap on the first button of
 * the second row must move the selection to it. Each assert reads the views right after the step
 * before, so selection changes on the click itself.
 */
package com.fenrolor.content

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.content.ContentKind
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.ui.home.ContentHomeFragment
import com.fenrolor.content.ui.views.ContentCategoryButtonView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentHomeTest {

    @Test
    fun theContentHomeShowsOneButtonPerCategoryAndSelectsTheTappedOne() {
        // Content is a signed-in user's; without a subscription its first page is the wellness page.
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        // The sign-up result is not checked; the signed-in user only has to exist for the content.
        StartRoute.signUp("Ann", "ann@example.com", "secret123")
        // The home kind takes no content id and is opened unlocked.
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.HOME, null, false)
        val activity: FragmentActivity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // The idle lets the content load and the buttons be built.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as ContentHomeFragment
        val pager = home.requireView().findViewById<ViewPager2>(R.id.id_7f0a0893)
        // Swiping through the pager must be switched off.
        assertFalse(pager.isUserInputEnabled)

        // for_you is one of the first row's categories; the others go to the second row.
        val first = home.requireView().findViewById<LinearLayoutCompat>(R.id.id_7f0a01c7).getChildAt(0) as ContentCategoryButtonView
        val second = home.requireView().findViewById<LinearLayoutCompat>(R.id.id_7f0a01c8).getChildAt(0) as ContentCategoryButtonView
        assertEquals("For you", first.text.toString())
        assertEquals("Sleep", second.text.toString())
        // Checking both buttons after the click makes sure the selection moves and is not added
        // to.
        assertTrue(first.isSelectedStyle)
        second.performClick()
        assertTrue(second.isSelectedStyle)
        assertFalse(first.isSelectedStyle)
    }
}
