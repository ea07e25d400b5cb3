/*
 * Shows a title and subtitle in a frame layout: the four- and five-argument constructors inflate a
 * tagged layout into this view, put the title in its tertiary text and the subtitle in its
 * secondary text, and keep the binding. Both branches on type give the same result and differ only
 * in when the binding is assigned.
 */
package content.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.FrameLayout
import app.layoutbinding.TaggedViewBinding
import androidx.viewbinding.ViewBinding

class TitleView : FrameLayout {

    constructor(
        context: Context,
        title_string: String,
        sub_title_string: String,
        type: Int
    ) : this(context, title_string, sub_title_string, null, type)

    /**
     * This constructor inflates nothing and leaves binding unassigned, so reading binding
     * afterwards throws.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        title_string: String,
        sub_title_string: String,
        attrs: AttributeSet?,
        type: Int
    ) : super(context, attrs) {
        when (type) {
            1 -> {
                val binding = TaggedViewBinding.inflate(LayoutInflater.from(context), this, true)
                (binding.tertiary as TextView).text = title_string
                (binding.secondary as TextView).text = sub_title_string
                this.binding = binding
            }
            else -> {
                val binding = TaggedViewBinding.inflate(LayoutInflater.from(context), this, true)
                this.binding = binding
                (binding.tertiary as TextView).text = title_string
                (binding.secondary as TextView).text = sub_title_string
            }
        }
    }

    lateinit var binding: ViewBinding
}
