/*
 * Holds the views of the one-column small content card and builds them from the card_small_single
 * layout. inflate inflates the layout, casts its root to a LinearLayout and looks up each child by
 * id, handing them over in the constructor's parameter order. getRoot hands that root back to
 * whoever adds the card to a list.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fenrolor.cherry.R

/**
 * Binding of card_small_single, the small content card of a one-column list: the same views as
 * card_small.
 */
class CardSmallSingleBinding(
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

    companion object {
        /**
         * Because attachToRoot is false, parent only supplies layout parameters and the caller
         * attaches the view itself; a null parent is accepted.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CardSmallSingleBinding {
            val view = inflater.inflate(R.layout.card_small_single, parent, false)
            // The ids are positional, so their order must match the parameters; swapping two ids
            // of the same view type still compiles but binds the wrong views.
            return CardSmallSingleBinding(
                view as LinearLayout,
                view.findViewById(R.id.id_7f0a02af),
                view.findViewById(R.id.id_7f0a02b0),
                view.findViewById(R.id.id_7f0a02f1),
                view.findViewById(R.id.id_7f0a03f4),
                view.findViewById(R.id.id_7f0a046c),
                view.findViewById(R.id.id_7f0a0484),
                view.findViewById(R.id.id_7f0a0719),
                view.findViewById(R.id.id_7f0a07a5),
                view.findViewById(R.id.id_7f0a07a7),
                view.findViewById(R.id.id_7f0a07a9),
                view.findViewById(R.id.id_7f0a080e),
                view.findViewById(R.id.id_7f0a085e),
            )
        }
    }
}
