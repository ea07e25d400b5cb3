package app.viewtree

import android.view.View
import android.view.ViewTreeObserver
import app.layoutbinding.ContentBinding
import com.fenrolor.content.ui.audio.AudioFragment

/**
 * Runs once the player's bottom sheet is laid out: its peek height becomes the sheet's measured
 * height, then the listener removes itself.
 */
class GlobalLayoutListener(
    private val view: View,
    private val fragment: AudioFragment,
    private val binding: ContentBinding,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.bottomSheetBehavior.peekHeight = view.height
    }
}
