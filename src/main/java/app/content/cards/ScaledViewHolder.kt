package app.content.cards

import androidx.recyclerview.widget.RecyclerView

class ScaledViewHolder(
    delegate: ContentCardAdapter,
    val binding: androidx.viewbinding.ViewBinding,
    baseWidthDp: Float?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * With a non-null baseWidthDp, width becomes baseWidthDp times delegate.screenWidth, truncated:
     * .8 of 1080 gives 864. layoutParams must already be set.
     */
    init {
        baseWidthDp?.let {
            val params = binding.root.layoutParams
            val density = delegate.screenWidth
            params.width = (it * density).toInt()
        }
    }
}
