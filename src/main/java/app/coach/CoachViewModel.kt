package app.coach

import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource

/**
 * Gives the web link screen its content source.
 */
class CoachViewModel(val repository: ContentSource) : ViewModel()
