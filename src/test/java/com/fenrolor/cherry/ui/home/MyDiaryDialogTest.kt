/*
 * Signs in, hosts main_graph in a bare FragmentActivity with add_period as the start destination,
 * opens the my-diary sheet through its navigation action and taps the sheet's first item. The test
 * passes only if the controller is on add_period again and the primary fragment is a new one, not
 * the start screen that was left under the sheet.
 */
package com.fenrolor.cherry.ui.home

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** The "my diary" sheet opens from main_graph and its first item opens the add-period screen. */
@RunWith(RobolectricTestRunner::class)
class MyDiaryDialogTest {

    /**
     * Signing out after each test keeps the next test from starting as this user.
     */
    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun theSheetsFirstItemOpensTheAddPeriodScreen() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"my-diary-user"}""".toByteArray())
        // The token's middle segment is the URL-safe, unpadded Base64 of a JSON object that holds
        // only the uid.
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.add_period)
        host.navController.setGraph(graph, Bundle())
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // Kept for the identity check at the end, because the destination id is the same for this
        // screen and for a newly opened add_period.
        val first = host.childFragmentManager.primaryNavigationFragment
        host.navController.navigate(R.id.openMyDiaryDialog)
        looper.idle()

        // single() fails the test unless exactly one sheet fragment is in the host.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<MyDiaryDialogFragment>().single()
        assertEquals(R.id.my_diary_dialog, host.navController.currentDestination!!.id)

        sheet.binding.firstItem.root.performClick()
        looper.idle()
        assertEquals(R.id.add_period, host.navController.currentDestination!!.id)
        assertNotSame(first, host.childFragmentManager.primaryNavigationFragment)
    }
}
