/*
 * Walks a video through ContentActivity, running idle after each step so posted work is done
 * before the checks. The screen shows the title and a value. Clicking the first view writes true
 * under the user's contentItems path and leaves that view selected. Play hands the stream path to
 * the VideoView, and completion moves navigation to the confirmation fragment, whose save button
 * writes a completed flag. A second test opens a video with the last newIntent argument true: play
 * then starts SubscriptionActivity and navigation stays on the video fragment.
 */
package com.fenrolor.content

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.navigation.findNavController
import app.content.ContentKind
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {

    /**
     * Runs the tasks on the main looper that are due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aVideoIsLikedPlaysAndEndsOnTheConfirmation() {
        val db = FirebaseDatabase.getInstance()
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.VIDEO, "vdeo-stretch", false)
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Morning stretch", activity.findViewById<TextView>(R.id.id_7f0a080e).text.toString())
        assertEquals("10", activity.findViewById<TextView>(R.id.id_7f0a02af).text.toString())

        activity.findViewById<View>(R.id.id_7f0a046a).performClick()
        idle()
        // Reading result straight away relies on the database task having already completed.
        assertEquals(true, db.getReference("/user/none/profile/subscription/contentItems/vdeo-stretch").get().result.value)
        assertTrue(activity.findViewById<View>(R.id.id_7f0a046a).isSelected)

        activity.findViewById<View>(R.id.id_7f0a0769).performClick()
        idle()
        val player = shadowOf(activity.findViewById<VideoView>(R.id.video_player_view))
        assertEquals("https://example.org/stretch.m3u8", player.videoPath)
        // The listeners stored on the shadow are called by hand because no media really plays.
        // After onPrepared the view reports playing, and onCompletion below ends playback.
        player.onPreparedListener.onPrepared(null)
        assertTrue(activity.findViewById<VideoView>(R.id.video_player_view).isPlaying)

        player.onCompletionListener.onCompletion(null)
        idle()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.confirmationFragment, navController.currentDestination!!.id)
        // The video names no meditation or activity type; its save button keeps the layout's word and saves.
        val save = activity.findViewById<TextView>(R.id.id_7f0a014b)
        assertEquals("Save", save.text.toString())
        save.performClick()
        // The completed flag is written under a different root from the flag set by the first
        // click.
        assertEquals(true, db.getReference("/v1/data/content/completed/single/none/vdeo-stretch").get().result.value)
    }

    @Test
    fun aLockedVideoOffersTheSubscriptionInsteadOfPlaying() {
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.VIDEO, "vdeo-mia-pil-fa-fbp1", true)
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        idle()

        activity.findViewById<View>(R.id.id_7f0a0769).performClick()
        idle()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The locked video left navigation on the video fragment while starting the subscription
        // screen.
        assertEquals(R.id.videoFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }
}
