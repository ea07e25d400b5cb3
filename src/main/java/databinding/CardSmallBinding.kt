package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a small content card (card_small): thumbnail, lock badge, type, title, short info,
 * likes, and one line per content type (media duration, program exercises, weblink duration).
 */
class CardSmallBinding(
    val root: LinearLayout,
    val duration: TextView,
    val durationSecondary: TextView,
    val exercises: TextView,
    val image: ImageView,
    val likes: TextView,
    val badge: ImageView,
    val shortInfo: TextView,
    val weblinkLayout: LinearLayout,
    val programLayout: LinearLayout,
    val mediaLayout: LinearLayout,
    val title: TextView,
    val type: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
