/*
 * Exposes a content source to the home screen as a ViewModel.
 */
package app.ui.animation

import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource

class ContentHomeViewModel(val contentRepository: ContentSource) : ViewModel()
