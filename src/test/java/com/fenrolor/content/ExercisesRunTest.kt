/*
 * Runs a program's exercises in the content screen. A program is opened directly or from a
 * category page's card, its action button moves to the exercises list, and an exercise tap loads
 * that exercise's video into the VideoView. Completion is simulated by calling the video shadow's
 * completion listener: after a non-last exercise the screen stays on the list, and after the last
 * one it moves to the confirmation with the program's title.
 */
package com.fenrolor.content

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentKind
import app.ui.animation.CategoryFragment
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.content.ui.ContentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExercisesRunTest {

    /**
     * Runs all posted main-looper work, so navigation and loads finish before the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aProgramsExercisesRunToTheirEndAndTheCompletionShows() {
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.PROGRAM, "prog-core", false)
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        idle()

        // The action button leads from the program to its exercises.
        activity.findViewById<TextView>(R.id.program_action_button).performClick()
        idle()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.exercisesFragment, navController.currentDestination!!.id)
        // the group header and the two exercises
        val list = activity.findViewById<LinearLayout>(R.id.ex_list_container)
        assertEquals(3, list.childCount)

        // The shadow records the video path set and the completion listener registered.
        val video = shadowOf(activity.findViewById<VideoView>(R.id.ex_video_view))
        // Child 0 is the group header, so child 1 is the first exercise.
        list.getChildAt(1).findViewById<View>(R.id.item_exercise_container).performClick()
        assertEquals("https://example.org/jacks.m3u8", video.videoPath)
        // Calling the listener directly stands for the first video finishing; with one exercise
        // left, the list stays shown.
        video.onCompletionListener.onCompletion(null)
        idle()
        assertEquals(R.id.exercisesFragment, navController.currentDestination!!.id)

        // Next loads the second exercise's video.
        activity.findViewById<View>(R.id.ex_next_button).performClick()
        assertEquals("https://example.org/plank.m3u8", video.videoPath)
        // When the last exercise finishes, the screen must move to the confirmation.
        video.onCompletionListener.onCompletion(null)
        idle()

        assertEquals(R.id.confirmationFragment, navController.currentDestination!!.id)
        assertEquals("Core in 10", activity.findViewById<TextView>(R.id.id_7f0a080e).text.toString())
    }

    @Test
    fun aFreeProgramOfACategoryPageListsItsExercisesAndPlaysOneForANonSubscriber() {
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        StartRoute.signUp("Ann", "ann@example.com", "secret123")
        // The pair holds the home activity and the category page's rows.
        val (home, rows) = StartRoute.contentHomeRows()
        // "Evening yoga", the free program of the served "Sleep" page
        rows[1].performClick()

        // The card tap only records an intent, so the content screen is built from it here.
        val activity = Robolectric.buildActivity(ContentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        activity.findViewById<TextView>(R.id.program_action_button).performClick()
        idle()
        assertEquals(R.id.exercisesFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        // two group headers and the six exercises
        val list = activity.findViewById<LinearLayout>(R.id.ex_list_container)
        // Eight children: two headers and six exercises.
        assertEquals(8, list.childCount)
        // Child 1 is the first exercise under the first header.
        list.getChildAt(1).findViewById<View>(R.id.item_exercise_container).performClick()
        assertEquals("https://example.org/cat-cow.m3u8", shadowOf(activity.findViewById<VideoView>(R.id.ex_video_view)).videoPath)
    }
}
