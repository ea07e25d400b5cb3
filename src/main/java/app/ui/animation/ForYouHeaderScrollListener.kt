/*
 * Shows or hides the For You header as the view scrolls, then animates its slide offset and fade.
 */
package app.ui.animation

import android.view.View
import com.fenrolor.content.ui.home.ForYouHeaderView

class ForYouHeaderScrollListener(
    private val header: ForYouHeaderView,
    private val translationOffset: Float,
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The header shows near the top, or when the view scrolled up or not at all. Old 200 to
        // new 180 shows it; old 180 to new 200 hides it.
        val shouldShow = scrollY < 60 || (oldScrollY - scrollY) >= 0
        val wasVisible = header.visibility == View.VISIBLE
        header.visibility = if (shouldShow) View.VISIBLE else View.GONE
        // Alpha resets to 0 when the header appears, so the animation fades the header in.
        header.alpha = if (!shouldShow) 1f else if (wasVisible) header.alpha else 0f
        header.animate()
            .translationY(if (shouldShow) translationOffset else 0f)
            .alpha(if (shouldShow) 1f else 0f)
    }
}
