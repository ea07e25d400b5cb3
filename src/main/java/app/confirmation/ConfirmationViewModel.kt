/*
 * Holds the ContentSource through which confirmation clicks write completion records.
 */
package app.confirmation

import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource

class ConfirmationViewModel(val repository: ContentSource) :
        ViewModel()
