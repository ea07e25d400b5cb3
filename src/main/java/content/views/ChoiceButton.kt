/*
 * Wraps a button in a frame layout: it inflates the given layout into itself, labels the inner
 * button and routes the button's clicks to the home click handler through a bundle item listener
 * with code 3, which also receives this view. setSelectedStyle keeps the button's selected state
 * and its bold or normal typeface in step.
 */
package content.views

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.content.cards.BundleItemClickListener
import app.ui.animation.HomeClickHandler
import com.fenrolor.content.R

class ChoiceButton(
    context: Context,
    val buttonId: Int,
    label: String,
    layoutRes: Int,
    clickListener: HomeClickHandler
) : FrameLayout(context, null, DEFAULT_STYLE) {

    var button: Button

    init {
        View.inflate(context, layoutRes, this)
        // The inflated layout must contain a Button with the id button, or this assignment fails.
        button = findViewById(R.id.button)
        button.text = label

        button.setOnClickListener(BundleItemClickListener(3,
                clickListener,
                this))
    }

    fun setSelectedStyle(isSelected: Boolean) {
        button.isSelected = isSelected
        if (isSelected) {
            button.setTypeface(null, Typeface.BOLD)
        } else {
            button.setTypeface(null, Typeface.NORMAL)
        }
    }

    companion object {
        private val DEFAULT_STYLE = 0
    }
}
