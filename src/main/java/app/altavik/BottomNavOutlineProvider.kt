package app.altavik

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The bottom bar's outline is its whole bounds, so its elevation casts the shadow along its top
 * edge over the screen content.
 */
class BottomNavOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, view.width, view.height)
    }
}
