package app.content.cards

import androidx.recyclerview.widget.RecyclerView

class ScaledViewHolder(
    delegate: BootstrapServiceDefinition,
    val binding: w2.a_2,
    baseWidthDp: Float?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * With a non-null baseWidthDp, width becomes baseWidthDp times delegate.scale, truncated: 120
     * at scale 2.75 gives 330. layoutParams must already be set.
     */
    init {
        baseWidthDp?.let {
            val params = binding.root.layoutParams
            val density = delegate.scale
            params.width = (it * density).toInt()
        }
    }
}
