package app.playback

import android.media.MediaPlayer
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import com.fenrolor.content.ui.audio.AudioFragment
import com.fenrolor.content.ui.views.ExercisesView
import com.fenrolor.content.databinding.FragmentBundleBinding
import app.layoutbinding.ToggleLayoutBinding

/**
 * Class: MediaPreparedListener
 *
 * Listener for media preparation completion.
 * Triggers playback start when audio or video is ready.
 *
 * @param target The fragment, view or binding that owns the media player
 * @param kind Selects which target type is handled
 */
class MediaPreparedListener(
    val target: Any,
    val kind: Int
) : MediaPlayer.OnPreparedListener {
    /**
     * Method: onPrepared
     *
     * Called when media player has finished preparing.
     * Sets up UI controls and starts playback.
     *
     * @param mp MediaPlayer instance that is ready
     */
    override fun onPrepared(mp: MediaPlayer) {
        // kind must match the runtime type of target, or the cast in that branch throws
        // ClassCastException.
        when (kind) {
            // Audio prepared: configure seekbar, update timing, start playback
            0 -> { val fragment = target as AudioFragment
                // Configure seekbar max based on total audio duration
                (fragment.binding.secondaryPicker as SeekBar).max = fragment.mediaPlayer.duration
                // Update UI with total duration
                fragment.binding.subtitleText.text =
                    fragment.formatDuration(fragment.mediaPlayer.duration / 1000)
                // duration is in milliseconds and seconds go to formatDuration, e.g. 125400 ms is
                // shown as formatDuration(125); the seekbar max keeps milliseconds.
                fragment.progressUpdateRunnable =
                    ProgressUpdateRunnable(fragment, 1)
                // Pending callbacks are cleared before posting, so preparing again does not leave
                // two progress loops reposting themselves.
                fragment.mainHandler.removeCallbacksAndMessages(null)
                // Starts the self-reposting loop at once; the kind 1 runnable posts playerRunnable
                // again every 200 ms.
                fragment.mainHandler.post(fragment.progressUpdateRunnable)
                // The kind 0 runnable only hides the controls; it is created here but not posted.
                fragment.playerControlsRunnable =
                    ProgressUpdateRunnable(fragment, 0)
                // Start playback after preparation
                fragment.updatePlaybackState(PlaybackAction.PLAY)
            }
            // Media prepared: hide progress indicator and start playback
            1 -> { val binding = target as FragmentBundleBinding
                (binding.summary as ProgressBar).visibility = View.GONE
                mp.start()
            }
            // Video prepared: show video mode, start playback, notify start
            2 -> { val view = target as ExercisesView
                view.showVideoMode()
                // The started event is sent after start() for the entry at selectedIndex, which
                // must be a valid index into exercises.
                mp.start()
                // Notify that the exercise started
                view.notifyEvent(
                    "content_exercise_started",
                    view.exercises[view.selectedIndex]
                )
            }
            // Media prepared: hide progress indicator and start playback
            else -> { val binding = target as ToggleLayoutBinding
                (binding.progress as ProgressBar).visibility = View.GONE
                mp.start()
            }
        }
    }
}
