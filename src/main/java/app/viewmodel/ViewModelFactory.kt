/*
 * Returns the object chosen by kind, cast to the requested type regardless of modelClass: 0 gives
 * a ContentCardViewHolder, any other kind a FirebaseAuthDefinition.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.FirebaseAuthDefinition

class ViewModelFactory(
        private val kind: Int
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> ContentCardViewHolder() as T
            else -> FirebaseAuthDefinition() as T
        }
    }
}
