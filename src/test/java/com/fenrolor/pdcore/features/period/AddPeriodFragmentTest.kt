/*
 * Opens AddPeriodFragment as main_graph's start destination twice: once with only a start date to
 * add a period, and once with start and end to edit it. After each step it checks the period
 * collection. open hosts a NavHostFragment in a plain FragmentActivity and returns the fragment it
 * shows. storedPeriods queries the collection through the FirestoreService from the global Koin
 * context.
 */
package com.fenrolor.pdcore.features.period

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.repository.FirestoreService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import org.joda.time.LocalDate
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

/** Logging a period on main_graph's add_period screen stores it; opened on a stored period, the screen deletes it. */
@RunWith(RobolectricTestRunner::class)
class AddPeriodFragmentTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    private fun open(args: Bundle): AddPeriodFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.add_period)
        // args become the start destination's arguments, which is how the fragment receives its
        // dates.
        host.navController.setGraph(graph, args)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the start destination did not show an AddPeriodFragment.
        return host.childFragmentManager.primaryNavigationFragment as AddPeriodFragment
    }

    private fun storedPeriods(): List<DocumentSnapshot> {
        var documents: List<DocumentSnapshot> = emptyList()
        // The listener fills documents only on success; if the query has not finished when the
        // idle returns, the list stays empty.
        GlobalContext.get().get<FirestoreService>().periodCollection(false).get()
            .addOnSuccessListener { documents = it.documents }
        shadowOf(Looper.getMainLooper()).idle()
        return documents
    }

    @Test
    fun aPeriodSavedOnTheScreenLandsInPeriodsAndTheEditScreenDeletesIt() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"add-period-screen"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val start = LocalDate.now().minusDays(20)

        // Add mode: opened on a start date, the end is preselected and save is enabled.
        val add = open(Bundle().apply { putSerializable("com.fenrolor.pdcore.features.period.START_DATE", start) })
        val save = add.requireView().findViewById<View>(R.id.save_period)
        assertTrue(save.isEnabled)
        save.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val saved = storedPeriods()
        assertEquals(1, saved.size)
        // startedOn is stored as the ISO string that LocalDate.toString produces.
        assertEquals(start.toString(), saved.single().getString("startedOn"))

        // Edit mode (start and end given): the cancel button reads "delete" and removes the period.
        val end = LocalDate.parse(saved.single().getString("endedOn"))
        val edit = open(Bundle().apply {
            putSerializable("com.fenrolor.pdcore.features.period.START_DATE", start)
            putSerializable("com.fenrolor.pdcore.features.period.END_DATE", end)
        })
        // In edit mode this button deletes the period, so the collection is empty afterwards.
        edit.requireView().findViewById<View>(R.id.cancel_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<DocumentSnapshot>(), storedPeriods())
    }
}
