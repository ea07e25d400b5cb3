package app.playback

import androidx.lifecycle.ViewModel as u0_2
import app.content.firebase.ContentSource

/**
 * Holds the repository only; it adds no state or behaviour of its own.
 */
class ContentViewModel(
    val contentRepository: ContentSource
) : u0_2()
