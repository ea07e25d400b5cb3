package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a content card (card_medium_2): thumbnail, lock overlay, title, duration, short info and
 * difficulty.
 */
class CardMedium2Binding(
    val root: CardView,
    val difficultyView: TextView,
    val imageView: ImageView,
    val overlayView: ImageView,
    val shortInfoView: TextView,
    val durationView: TextView,
    val titleView: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
