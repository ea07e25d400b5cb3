/*
 * Walks a signed-in user's settings hub row by row in a single test, clicking each row and
 * checking where it leads. StartRoute.registeredGraph supplies a NavHostFragment already showing
 * settings. The nested helpers read whichever fragment is primary and pop back to settings. The
 * steps share one host and one saved `settings` fragment, so their order matters. Each step after
 * a sub-screen assumes the hub is showing again, either through back() or through that screen's
 * own back arrow. Screen captures are taken with screenPng at the main states.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.content.ContentKind
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.features.feedback.FeedbackDialogFragment
import com.fenrolor.pdcore.features.webview.WebViewFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.fenrolor.cherry.start.screenPng

/** The settings hub's rows open their screens: coach, subscription, health and tracking, feedback (a second time from its first step), the wearable banner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsHubRowsTest {

    /**
     * Signing out after each test keeps a later test in the same process from starting with this
     * user's session.
     */
    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    /**
     * Robolectric's main looper holds posted work until it is run. Without this call, navigation
     * transactions and view updates after a click would still be pending when the assertions read
     * them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun hubRowsOpenTheirScreens() {
        // The cast on the next line relies on registeredGraph returning with a SettingsFragment as
        // the primary navigation fragment.
        val host = StartRoute.registeredGraph("hub-rows-user", R.id.settings)
        val activity = host.requireActivity()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // This is read again on every call because each navigation replaces the primary fragment.
        // The !! fails the test if nothing is shown.
        fun current() = host.childFragmentManager.primaryNavigationFragment!!
        // With inclusive set to false, settings itself stays on the back stack. The hub is shown
        // again, and the saved `settings` view can take the next click.
        fun back() { host.navController.popBackStack(R.id.settings, false); idle() }

        // Row 2 (coach): the content library on its home.
        settings.requireView().findViewById<View>(R.id.id_7f0a01ac).performClick()
        // The coach row starts an activity instead of navigating. nextStartedActivity hands back
        // the intent that Robolectric recorded for that start.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, started.component!!.className)
        assertEquals(ContentKind.HOME, started.getSerializableExtra("start_nav_destination"))
        // The nav graph has not moved, so launching the activity left the hub in place.
        assertEquals(R.id.settings, host.navController.currentDestination!!.id)

        // Row 4: the subscription screen, unsubscribed; its terms link opens the terms page.
        settings.requireView().findViewById<View>(R.id.id_7f0a0798).performClick()
        idle()
        assertEquals(R.id.settings_subscription, host.navController.currentDestination!!.id)
        val subscription = current().requireView()
        screenPng(activity, "settings-subscription")
        // The unsubscribed state is checked through the status text, which must equal the
        // settings_subscription_inactive string.
        assertEquals(activity.getString(R.string.settings_subscription_inactive),
            subscription.findViewById<TextView>(R.id.settings_subscription_status).text.toString())
        subscription.findViewById<View>(R.id.settings_subscription_terms).performClick()
        idle()
        // Only the end of the "url" argument is compared, so the terms link may point at any host.
        assertTrue((current() as WebViewFragment).requireArguments().getString("url")!!.endsWith("terms-of-use.html"))
        back()

        // Row 13: health and tracking; its back arrow returns to the hub.
        settings.requireView().findViewById<View>(R.id.id_7f0a03c5).performClick()
        idle()
        assertEquals(R.id.health_and_tracking, host.navController.currentDestination!!.id)
        screenPng(activity, "settings-health-and-tracking")
        (current() as HealthAndTrackingFragment).binding!!.toolbar.backIcon.performClick()
        idle()
        assertEquals(R.id.settings, host.navController.currentDestination!!.id)

        // Row 8: the feedback questions, marked as asked for by the user.
        settings.requireView().findViewById<View>(R.id.id_7f0a0710).performClick()
        idle()
        assertEquals(R.id.feedback_dialog, host.navController.currentDestination!!.id)
        // The dialog fragment is not the primary navigation fragment, so it is found by type among
        // the host's child fragments. single() also fails if more than one is present.
        val feedback = host.childFragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().single()
        // The argument key is itself a string resource, so it is resolved with getString before
        // the boolean is read.
        assertTrue(feedback.requireArguments().getBoolean(activity.getString(R.string.isFeedbackRequestedByUserKey)))
        assertTrue(feedback.dialog!!.isShowing)
        // The dialog draws in its own window, so its decor view is passed for the capture in place
        // of the activity.
        screenPng(null, "settings-feedback", feedback.dialog!!.window!!.decorView)
        // Gone one step on and closed, the questions open again at their first step.
        feedback.dialog!!.findViewById<View>(R.id.feedback_mood_bad_container).performClick()
        idle()
        // Picking a mood moves the indicator to "2/3", the second of three steps.
        assertEquals("2/3", feedback.dialog!!.findViewById<TextView>(R.id.feedback_page_number).text.toString())
        feedback.dialog!!.findViewById<View>(R.id.close).performClick()
        idle()
        settings.requireView().findViewById<View>(R.id.id_7f0a0710).performClick()
        idle()
        // single() shows that the closed dialog is gone and that only one new instance exists. Its
        // "1/3" shows that it starts over from step one.
        val again = host.childFragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().single()
        assertEquals("1/3", again.dialog!!.findViewById<TextView>(R.id.feedback_page_number).text.toString())
        // The hub is brought back before its banner is clicked.
        back()

        // The banner of a signed-up user: the wearable's promo.
        settings.requireView().findViewById<View>(R.id.id_7f0a010b).performClick()
        idle()
        assertEquals(R.id.meet_ivy_plus, host.navController.currentDestination!!.id)
        screenPng(activity, "settings-meet-ivy-plus")
    }
}
