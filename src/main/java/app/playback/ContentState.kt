package app.playback

import com.fenrolor.content.data.models.ContentAudio

/**
 * What ContentViewModel.load delivers to the player screen.
 */
sealed class ContentState {

    /**
     * The audio has arrived; the player starts in [state].
     */
    data class AudioLoaded(val contentDetail: ContentAudio, val state: PlaybackAction) : ContentState()
}
