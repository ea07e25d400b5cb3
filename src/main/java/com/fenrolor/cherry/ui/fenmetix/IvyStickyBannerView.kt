/*
 * A banner view that inflates its own layout and forwards taps to two optional callbacks, one for
 * the close icon and one for the whole banner. setup must be called to attach the handlers and set
 * the description. The handlers read the callback fields at tap time, so callbacks set after setup
 * still take effect.
 */
package com.fenrolor.cherry.ui.fenmetix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenrolor.pdcore.databinding.IvyStickyBannerViewBinding
import com.fenrolor.pdcore.utils.setBoldSpan

class IvyStickyBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // region ----------------   Dependencies   ----------------

    var onClickListener: (() -> Unit)? = null

    /**
     * Invoked by a tap on the close icon; while null, the tap is ignored.
     */
    var onCloseListener: (() -> Unit)? = null

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    val binding = IvyStickyBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    // endregion

    //region ----------------   Implementation   ----------------

    fun setup(descriptionText: String) {
        with(binding) {
            closeIcon.setOnClickListener {
                onCloseListener?.invoke()
            }
            root.setOnClickListener {
                onClickListener?.invoke()
            }
            description.text = descriptionText.setBoldSpan()
        }
    }

    //endregion
}
