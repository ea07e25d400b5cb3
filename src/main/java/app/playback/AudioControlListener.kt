package app.playback

import android.view.View
import com.fenrolor.content.ui.audio.AudioFragment

/**
 * Class: AudioControlListener
 *
 * Custom click listener for various audio playback controls in audio player.
 * Handles play, pause, back navigation, and show controls functionality.
 *
 * @param fragment The AudioFragment containing the media player
 * @param action Control action type (0=play, 1=pause, 2=back, any other value=show controls)
 */
class AudioControlListener(
    val fragment: AudioFragment,
    val action: Int
) : View.OnClickListener {
    /**
     * Method: onClick
     *
     * Handles click events based on the control action type.
     * Routes to appropriate playback control or navigation action.
     *
     * @param v View that was clicked
     */
    override fun onClick(v: View) {
        // Any action other than 0, 1 or 2 reveals the controls only while audio is playing; a tap
        // while paused does nothing.
        when (action) {
            // Play button: resume playback
            0 -> fragment.updatePlaybackState(PlaybackAction.PLAY)
            // Pause button: pause playback
            1 -> fragment.updatePlaybackState(PlaybackAction.PAUSE)
            // Back button: close audio player
            2 -> fragment.activity?.onBackPressed()
            // Show controls: reveal player controls panel
            else -> if (fragment.mediaPlayer.isPlaying) fragment.showPlayerControls()
        }
    }
}
