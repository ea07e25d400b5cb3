package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a small content card (card_small_3): thumbnail, lock badge and title.
 */
class CardSmall3Binding(
    val root: CardView,
    val image: ImageView,
    val badge: ImageView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
