/*
 * Pages testimonials through a ListAdapter that diffs them by id and by full equality. Each item
 * is sized so that its image sits above a bottom area of the given height. That layout is fixed
 * when a holder is created, from the first list item's drawable. Binding then only swaps the image
 * and text resources.
 */
package com.fenrolor.pdcore.features.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.pdcore.databinding.ItemOfferTestimonialBinding
import com.fenrolor.pdcore.utils.setBottomMargin
import com.fenrolor.pdcore.utils.setTopMargin
import androidx.core.content.ContextCompat

class OfferTestimonialsAdapter(
    private val bottomViewHeight: Int,
    private val topMargin: Int,
) : ListAdapter<TestimonialData, OfferTestimonialsAdapter.ItemViewHolder>(FeatureDiffCallback()) {

    /**
     * Same id means same row, and full equality decides whether that row needs rebinding.
     */
    class FeatureDiffCallback : DiffUtil.ItemCallback<TestimonialData>() {
        override fun areItemsTheSame(oldItem: TestimonialData, newItem: TestimonialData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TestimonialData, newItem: TestimonialData): Boolean {
            return oldItem == newItem
        }
    }

    class ItemViewHolder(val binding: ItemOfferTestimonialBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemOfferTestimonialBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        /**
         * Reads item 0, so holders can only be created once a non-empty list has been submitted.
         * Every row shares this one measurement.
         */
        val icon = getItem(0)
        val drawable = ContextCompat.getDrawable(parent.context, icon.imageResId)

        /**
         * Keeps 37% of the drawable's intrinsic height visible, e.g. 400 px gives 148. Without a
         * drawable, half the bottom height is used.
         */
        val imageVisibleHeight = drawable?.intrinsicHeight?.times(0.37f)?.toInt()
            ?: (bottomViewHeight / 2)
        /**
         * The rest of the bottom height becomes the image's bottom margin, e.g. 300 - 148 = 152.
         */
        val imageHidingHeight = bottomViewHeight - imageVisibleHeight

        binding.image.setBottomMargin(imageHidingHeight)
        binding.iconStartContainer.setTopMargin(topMargin)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            image.setImageResource(item.imageResId)
            testimonialAuthorName.setText(holder.itemView.context.getText(item.authorResId))
            testimonialText.setText(holder.itemView.context.getText(item.testimonialResId))
        }
    }
}
