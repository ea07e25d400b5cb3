/*
 * Routes a click to the header's symptoms callback for side 0 and to its goals callback otherwise;
 * a null callback is skipped.
 */
package app.ui.animation

import android.view.View
import com.fenrolor.content.ui.home.ForYouHeaderView

class HeaderClickListener(
    header: ForYouHeaderView,
    val side: Int,
) : View.OnClickListener {
    private val header = header

    override fun onClick(view: View) {
        when (side) {
            0 -> header.onSymptomsClick?.invoke()
            else -> header.onGoalsClick?.invoke()
        }
    }
}
