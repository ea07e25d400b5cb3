/*
 * RecyclerView adapter that shows one image for each drawable resource ID in a fixed list. It
 * inflates a feature-info item layout for each row.
 */
package com.fenrolor.pdcore.features.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.pdcore.databinding.ItemOfferFeatureInfoBinding

class OfferFeatureInfoAdapter
    (private val imageIds : List<Int>) : RecyclerView.Adapter<OfferFeatureInfoAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemOfferFeatureInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemOfferFeatureInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = imageIds.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position indexes straight into the list, so the item count and the bindable
        // positions both follow the list's size.
        holder.binding.image.setImageResource(imageIds[position])
    }
}
