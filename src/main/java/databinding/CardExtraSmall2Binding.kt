package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * Binding of an extra small content card (card_extra_small_2): thumbnail, lock badge and title.
 */
class CardExtraSmall2Binding(
    val root: CardView,
    val image: ImageView,
    val badge: ImageView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
