package app.ui.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.layoutbinding.MultiVariantBinding

/**
 * Keeps an edge-to-edge screen's content clear of the system bars: the content view gets the bars'
 * heights as top and bottom margins. [kind] 0 is the wearable tutorial.
 */
class WindowInsetsMarginListener(private val binding: MultiVariantBinding, private val kind: Int) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.contentView.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = bars.top
            params.bottomMargin = bars.bottom
            binding.contentView.layoutParams = params
        }
        return insets
    }
}
