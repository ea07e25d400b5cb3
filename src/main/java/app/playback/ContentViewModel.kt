package app.playback

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource
import com.fenrolor.content.data.models.ContentAudio

/**
 * The audio player's view model: it loads one audio from the repository.
 */
class ContentViewModel(
    val contentRepository: ContentSource
) : ViewModel() {

    /**
     * A missing audio arrives with empty fields. The player starts idle, which prepares it.
     */
    fun load(contentId: String): LiveData<ContentState> =
        contentRepository.getLiveMeditation(contentId).map {
            ContentState.AudioLoaded(
                ContentAudio(it?.title ?: "", it?.short ?: "", it?.url_audio ?: "", it?.url_thumb ?: "", it?.meditation_type, it?.activity_type),
                PlaybackAction.IDLE,
            )
        }
}
