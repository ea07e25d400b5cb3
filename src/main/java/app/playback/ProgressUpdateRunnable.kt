package app.playback

import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import com.fenrolor.content.ui.audio.AudioFragment

/**
 * Class: ProgressUpdateRunnable
 *
 * Runnable for the audio player UI: either hides the player controls
 * or periodically updates seekbar and current time display during playback.
 *
 * @param fragment The AudioFragment containing the media player
 * @param kind 0 hides the controls, any other value updates the progress
 */
class ProgressUpdateRunnable(
    val fragment: AudioFragment,
    val kind: Int
) : Runnable {
    /**
     * Method: run
     *
     * Hides the controls, or updates seekbar position and current time display
     * and reposts the player runnable with a 200ms delay to keep updating.
     */
    override fun run() {
        // Only the progress kind reposts itself; kind 0 runs once per post.
        when (kind) {
            // Control timer expired: hide player controls and bottom sheet
            0 -> {
                // Hide the control views
                (fragment.binding.inputField as AppCompatImageView).visibility = View.GONE
                (fragment.binding.container as AppCompatImageView).visibility = View.GONE
                // Hide the bottom sheet
                fragment.bottomSheetBehavior.state = 5
            }
            // Progress update: refresh UI with current playback position
            else -> {
                // While paused, only the display update is skipped and the loop keeps reposting
                // until the handler's callbacks are removed. The label gets whole seconds and the
                // seekbar milliseconds, e.g. 65300 ms shows formatDuration(65) with progress
                // 65300.
                if (fragment.mediaPlayer.isPlaying) {
                    // Update time display to current position
                    fragment.binding.titleText.text =
                        fragment.formatDuration(fragment.mediaPlayer.currentPosition / 1000)
                    // Sync seekbar with current playback position
                    (fragment.binding.secondaryPicker as SeekBar).progress =
                        fragment.mediaPlayer.currentPosition
                }

                // Schedule next update in 200ms
                fragment.mainHandler.postDelayed(
                    fragment.progressUpdateRunnable,
                    200L
                )
            }
        }
    }
}
