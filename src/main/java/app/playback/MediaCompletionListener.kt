package app.playback

import android.media.MediaPlayer
import android.widget.VideoView
import com.fenrolor.content.ui.audio.AudioFragment
import com.fenrolor.content.ui.bundle.BundleFragment
import com.fenrolor.content.ui.views.ExercisesView
import com.fenrolor.content.ui.views.ProgramView

/**
 * Class: MediaCompletionListener
 *
 * Listener for media playback completion.
 * Handles cleanup and navigation when audio or video finishes playing.
 *
 * @param target The fragment or view that owns the media player
 * @param kind Selects which target type is handled
 */
class MediaCompletionListener(
    val target: Any,
    val kind: Int
) : MediaPlayer.OnCompletionListener {
    /**
     * Method: onCompletion
     *
     * Called when media playback reaches the end.
     * Performs cleanup and navigation actions (back press, stop playback).
     *
     * @param mp MediaPlayer instance that completed
     */
    override fun onCompletion(mp: MediaPlayer) {
        // As in MediaPreparedListener, kind must match the type of target, or the cast throws
        // ClassCastException.
        when (kind) {
            // Audio completed: close the audio player
            0 -> { val fragment = target as AudioFragment
                // activity is null once the fragment is detached; the safe call then skips the
                // back press.
                fragment.activity?.onBackPressed()
            }
            // Playback completed: let the fragment handle it
            1 -> { val fragment = target as BundleFragment
                fragment.stopPlayback()
            }
            // Video completed: flag the exercise, notify completion, show details
            2 -> { val view = target as ExercisesView
                // The flag is set before the event and the mode switch; selectedIndex must index
                // both expandedStates and exercises.
                view.expandedStates[view.selectedIndex] = true
                view.notifyEvent(
                    "content_exercise_finished",
                    view.exercises[view.selectedIndex]
                )
                view.showDetailsMode()
            }
            // Video completed: stop playback and show introduction
            else -> { val view = target as ProgramView
                // Stop video playback
                (view.binding.player as VideoView).stopPlayback()
                // Set after playback is stopped and before the intro state is shown.
                view.showFavoriteIcon = true
                // Switch to introduction view
                view.showIntroState()
            }
        }
    }
}
