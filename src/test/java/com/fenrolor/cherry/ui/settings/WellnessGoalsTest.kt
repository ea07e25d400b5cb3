/*
 * Tests the wellness goals screen as MainActivity opens it from an extra. Each test signs up a new
 * user and writes the main and secondary program lists and their English names to the Realtime
 * Database. It then chooses goals through each row's sheet and checks the per-user selection nodes
 * and the rows' selected state. The screen's root view is measured and laid out by hand at
 * 1080x1920, because the row lookup only finds items that the RecyclerViews have laid out.
 * Choosing a primary goal after a secondary one shows how the pregnancy goal acts on the
 * interests.
 */
package com.fenrolor.cherry.ui.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wellness page's goals line: MainActivity opens the goals screen; a goal is chosen on its sheet. */
@RunWith(RobolectricTestRunner::class)
class WellnessGoalsTest {

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * This getter asks FirebaseDatabase.getInstance() for the instance on every use.
     */
    private val db get() = FirebaseDatabase.getInstance()

    private fun signUpWithPrograms(email: String): String {
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        StartRoute.signUp("Ann", email, "secret123")
        // The main collection's program ids fill the primary list and the secondary collection's
        // ids fill the interests list. The names under programs/en are the labels that row()
        // matches.
        db.getReference("/v1/personalizedContent/collections/pd_programs_main/programs").setValue(listOf("period_plan", "pregnancy_pd"))
        db.getReference("/v1/personalizedContent/collections/pd_programs_secondary/programs").setValue(listOf("better_sleep_pd", "getfit_pd"))
        db.getReference("/v1/personalizedContent/programs/en").setValue(mapOf(
            "period_plan" to mapOf("name" to "Period plan", "emoji" to "P"),
            "pregnancy_pd" to mapOf("name" to "Pregnancy", "emoji" to "B"),
            "better_sleep_pd" to mapOf("name" to "Better sleep", "emoji" to "S"),
            "getfit_pd" to mapOf("name" to "Get fit", "emoji" to "F"),
        ))
        // The new user's uid is returned because the selection nodes are stored under it.
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    /** As the wellness header's goals line does: MainActivity with the goals destination. */
    private fun openGoals(): SettingsWellnessGoalsFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("EXTRA_SCREEN_DESTINATION", "WELLNESS_GOALS_DESTINATION")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartRoute.settle()
        assertEquals(R.id.settings_wellness_goals, main.navController.currentDestination?.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as SettingsWellnessGoalsFragment
        val root = fragment.requireView()
        // Without an explicit measure and layout, the RecyclerViews would have no child rows for
        // row() to find.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return fragment
    }

    /**
     * Only rows currently attached as children are searched. single() fails if the label is
     * missing or appears twice.
     */
    private fun row(list: RecyclerView, label: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.id_7f0a080e).text.toString() == label }

    /** A row opens the goal's sheet; its button chooses the goal. */
    private fun choose(fragment: SettingsWellnessGoalsFragment, list: RecyclerView, label: String) {
        row(list, label).performClick()
        StartRoute.settle()
        // The sheet sits in the screen's parent fragment manager and is found by type. Its name
        // text must match the label of the row that was clicked.
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<SettingsWellnessGoalDialogFragment>().single()
        assertEquals(label, sheet.requireView().findViewById<TextView>(R.id.goal_name_text).text.toString())
        sheet.requireView().findViewById<View>(R.id.goal_choose_button).performClick()
        StartRoute.settle()
        // Laying the view out again lets the lists show the rebound rows before the next lookup.
        fragment.requireView().layout(0, 0, 1080, 1920)
    }

    private fun stored(uid: String, node: String) =
        db.getReference("/v1/data/personalizedContent/selected/programs/$uid/$node").get().result.value

    @Test
    fun chosenGoalsAreStoredAndShownSelectedWhenTheScreenReopens() {
        val uid = signUpWithPrograms("goals@example.com")
        val screen = openGoals()
        choose(screen, screen.binding.primaryGoalsList, "Period plan")
        choose(screen, screen.binding.secondaryGoalsList, "Better sleep")
        // Selections are stored as lists of program ids, not labels, under pdMain and pdSecondary.
        assertEquals(listOf("period_plan"), stored(uid, "pdMain"))
        assertEquals(listOf("better_sleep_pd"), stored(uid, "pdSecondary"))

        // A second MainActivity builds a new screen, so the selected state shown has to come from
        // storage.
        val again = openGoals()
        // A primary goal is shown as chosen by the visibility of the id_7f0a019a view, while an
        // interest is shown by its switch.
        assertTrue(row(again.binding.primaryGoalsList, "Period plan").findViewById<View>(R.id.id_7f0a019a).visibility == View.VISIBLE)
        assertFalse(row(again.binding.primaryGoalsList, "Pregnancy").findViewById<View>(R.id.id_7f0a019a).visibility == View.VISIBLE)
        assertTrue(row(again.binding.secondaryGoalsList, "Better sleep").findViewById<SwitchMaterial>(R.id.id_7f0a0427).isChecked)
        assertFalse(row(again.binding.secondaryGoalsList, "Get fit").findViewById<SwitchMaterial>(R.id.id_7f0a0427).isChecked)
    }

    @Test
    fun thePregnancyGoalClearsAndDisablesTheInterests() {
        val uid = signUpWithPrograms("pregnancy@example.com")
        val screen = openGoals()
        // The order matters: an interest is chosen first so that choosing Pregnancy afterwards has
        // something to clear.
        choose(screen, screen.binding.secondaryGoalsList, "Get fit")
        choose(screen, screen.binding.primaryGoalsList, "Pregnancy")

        assertEquals(listOf("pregnancy_pd"), stored(uid, "pdMain"))
        // The empty list removes the node, as in the Realtime Database.
        assertTrue((stored(uid, "pdSecondary") as List<*>?).isNullOrEmpty())
        val fit = row(screen.binding.secondaryGoalsList, "Get fit").findViewById<SwitchMaterial>(R.id.id_7f0a0427)
        // After the pregnancy goal, the interest switch is both unchecked and disabled.
        assertFalse(fit.isEnabled)
        assertFalse(fit.isChecked)
    }
}
