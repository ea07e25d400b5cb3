/*
 * A view model that only exposes the given content source as its repository.
 */
package app.video.args

import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource

class VideoViewModel(
    contentRepository: ContentSource
) : ViewModel() {
    val repository: ContentSource = contentRepository
}
