/*
 * Holds a ContentSource as a ViewModel property and declares nothing else.
 */
package app.bundle.ui

import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource

class ContentBundleViewModel(val contentRepository: ContentSource) : ViewModel()
