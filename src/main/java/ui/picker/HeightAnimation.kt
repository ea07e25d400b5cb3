package ui.picker

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Collapses (even kind) or expands (odd kind) a picker container between 0 and [height]. The
 * expandable pickers use kinds 0/1 (date), 2/3 (month and year) and 4/5 (number).
 */
class HeightAnimation(
    private val view: View,
    private val height: Int,
    kind: Int,
) : Animation() {

    private val expanding = kind % 2 == 1

    init {
        if (expanding) {
            view.layoutParams.height = 1
            view.visibility = View.VISIBLE
        }
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (expanding) {
            view.layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (height * interpolatedTime).toInt()
        } else if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            view.layoutParams.height = height - (height * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
