/*
 * Keeps the content source that the program screen's handlers read from.
 */
package app.content.program

import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource

class ProgramViewModel(val contentRepository: ContentSource) : ViewModel()
