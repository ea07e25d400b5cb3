package app.exercises

import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource

/**
 * Holds the content source that ExercisesTransform reads video paths and supported languages from.
 */
class ExercisesViewModel(val contentRepository: ContentSource) : ViewModel()
