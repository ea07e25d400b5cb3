/*
 * Navigates ContentActivity straight to the confirmation fragment, with the arguments an exercises
 * screen passes at the end of a workout. Saving writes a completed flag for the program and one
 * history event with the same start and end times, then finishes the activity. The activity is
 * opened for a weblink, but the confirmation is filled from the program id in the arguments.
 */
package com.fenrolor.content

import android.os.Looper
import android.widget.TextView
import androidx.navigation.findNavController
import org.robolectric.RuntimeEnvironment
import app.content.ContentKind
import app.exercises.ExercisesToConfirmationArgs
import com.fenrolor.content.ui.ContentActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkoutConfirmationTest {

    @Test
    fun aFinishedWorkoutIsConfirmedAndSavedAsCompleted() {
        val db = FirebaseDatabase.getInstance()
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.WEBLINK, "webl-cycle", false)
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()

        // what the exercises screen does when the workout has ended
        val end = System.currentTimeMillis()
        // Start is 12 minutes before end: 12 × 60 000 ms is 720 000 ms, which the screen shows
        // beginning with "12 ".
        val start = end - 12 * 60_000L
        val directions = ExercisesToConfirmationArgs("prog-core", "program", start, end)
        // arguments turns the directions into the Bundle that navigate takes.
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.confirmationFragment, directions.arguments)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Core in 10", activity.findViewById<TextView>(R.id.id_7f0a080e).text.toString())
        // Only the first three characters are compared, so any text after the number does not
        // matter.
        assertEquals("12 ", activity.findViewById<TextView>(R.id.id_7f0a009c).text.toString().take(3))

        activity.findViewById<TextView>(R.id.id_7f0a014b).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val flag = db.getReference("/v1/data/content/completed/single/none/prog-core").get().result
        assertEquals(true, flag.value)
        val events = db.getReference("/v1/data/content/completed/history/none").get().result.children.toList()
        assertEquals(1, events.size)
        // Times come back from the database as a Number and are widened to Long before being
        // compared with the millisecond values.
        assertEquals(start, (events[0].child("start").value as Number).toLong())
        assertEquals(end, (events[0].child("end").value as Number).toLong())
        assertTrue(activity.isFinishing)
    }
}
