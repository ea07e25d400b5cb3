/*
 * Checks two rows of the settings hub for a registered user who has no subscription. The report
 * row starts SubscriptionActivity and leaves the nav graph on settings. The terms row navigates to
 * settings_web_view, whose "url" argument ends with the terms page name.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.features.webview.WebViewFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** The settings tab of main_graph opens, its premium row stays gated, and its terms row opens the web page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun settingsTabGatesTheReportRowAndOpensTheTermsPage() {
        // The cast on the next line relies on the host already showing a SettingsFragment for this
        // uid.
        val host = StartRoute.registeredGraph("settings-user", R.id.settings)
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment

        // Row 3 (doctor's report) without a subscription opens the subscription screen instead.
        settings.requireView().findViewById<View>(R.id.id_7f0a0620).performClick()
        // The gated row launches an activity, so nothing has to be idled before the intent is
        // checked.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(host.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(R.id.settings, host.navController.currentDestination!!.id)

        // Row 10: terms of use in the web page screen.
        settings.requireView().findViewById<View>(R.id.id_7f0a0714).performClick()
        // Navigation is only applied once the looper runs, so the destination check comes after
        // idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settings_web_view, host.navController.currentDestination!!.id)
        val page = host.childFragmentManager.primaryNavigationFragment as WebViewFragment
        assertTrue(page.requireArguments().getString("url")!!.endsWith("terms-of-use.html"))
    }
}
