package app.ui.settings

import android.util.TypedValue
import android.view.View

object CycleUtils {
    /**
     * Gives a setting row the theme's pressed-state ripple as its foreground.
     */
    @JvmStatic
    fun applyItemStyle(view: View) {
        val outValue = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        if (outValue.resourceId != 0) {
            view.foreground = view.context.getDrawable(outValue.resourceId)
        }
    }
}
