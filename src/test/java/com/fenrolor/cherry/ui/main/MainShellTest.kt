package com.fenrolor.cherry.ui.main

import android.content.Intent
import androidx.core.view.isVisible
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The bottom-navigation shell of a signed-in user: opens on home, each item switches tab and the bar stays shown.
 * Waits for com.fenrolor.cherry.ui.home.HomeFragment (main_graph's start destination).
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun bottomNavigationSwitchesTab() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)
        val main = StartRoute.run(app, maxSteps = 2) as MainActivity
        assertEquals(R.id.home_fragment, main.navController.currentDestination?.id)

        // Every tab of the bottom bar keeps the bar shown (main_graph's displayBottomBar).
        val bar = main.findViewById<BottomNavigationView>(R.id.navigation)
        assertTrue(bar.isVisible)
        for (tab in listOf(R.id.calendar, R.id.symptom_log, R.id.settings, R.id.home_fragment)) {
            bar.selectedItemId = tab
            StartRoute.settle()
            assertEquals(tab, main.navController.currentDestination?.id)
            assertTrue(bar.isVisible)
            // The Cycles tab's toolbar names the tab.
            if (tab == R.id.symptom_log) assertEquals(main.getString(R.string.main_cycle_log), main.binding.statusText.text.toString())
        }
    }

    @Test
    fun theSymptomsDestinationOpensTheSymptomsSheet() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        StartRoute.signUp("Bea", "bea@example.com", "secret123")
        // As the wellness header's symptoms line does.
        val intent = Intent(app, MainActivity::class.java).putExtra("EXTRA_SCREEN_DESTINATION", "SYMPTOMS_AND_MOODS_DESTINATION")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartRoute.settle()
        assertNotNull(main.findViewById(R.id.nav_host_fragment))
        assertEquals(R.id.symptoms_and_moods_dialog, main.navController.currentDestination?.id)
    }
}
