package layoutbinding

import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/**
 * The view binding of the Compose-only layouts (dialog_anonymous, fragment_anonymous_reasons): the
 * root is the ComposeView itself. variant tells which layout it was inflated from.
 */
class ComposeBinding(
    private val rootView: ComposeView,
    val composeView: ComposeView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): ComposeView = rootView
}
