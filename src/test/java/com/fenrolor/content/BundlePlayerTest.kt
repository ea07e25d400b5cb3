/*
 * Opens the content screen on a bundle and taps its second item, with the bundle either unlocked
 * or locked. Unlocked, the tap must move to the audio player with that item's title; locked, the
 * screen stays on the bundle and starts the subscription screen instead. Before each test the
 * media player shadow is given the item's audio source, so the player can prepare it.
 */
package com.fenrolor.content

import android.os.Looper
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentKind
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class BundlePlayerTest {

    @Before
    fun putBundle() {
        // The served bundle's audio, as the media player finds it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.org/breathe.mp3"), ShadowMediaPlayer.MediaInfo(300_000, 0))
    }

    /**
     * locked is passed in the intent and decides what the tap below does.
     */
    private fun openBundleAndTapItem(locked: Boolean): ContentActivity {
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.BUNDLE, "bndl-mornings", locked)
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // The idle lets the bundle content load before its views are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Calm mornings", activity.findViewById<TextView>(R.id.id_7f0a080e).text.toString())

        val list = activity.findViewById<RecyclerView>(R.id.id_7f0a047f)
        list.measure(0, 0)
        // Measuring and laying out the list creates its view holders; without this, the holder at
        // position 1 would be null.
        list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is the bundle's second item.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aBundleItemOpensTheAudioPlayer() {
        val activity = openBundleAndTapItem(locked = false)

        assertEquals(R.id.audioFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertEquals("Breathe", activity.findViewById<TextView>(R.id.audio_title).text.toString())
    }

    @Test
    fun aLockedBundleOffersTheSubscriptionInstead() {
        val activity = openBundleAndTapItem(locked = true)

        // Locked, the destination must not change, so the bundle screen is still shown.
        assertEquals(R.id.bundleFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
