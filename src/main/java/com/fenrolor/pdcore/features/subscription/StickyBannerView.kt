/*
 * Shows a dismissible banner whose layout is inflated and attached to the view itself, and which
 * one of two setup overloads styles: one for a HolidayOffer and one for SequenceOfferData. Both
 * overloads send taps on the close icon to onCloseListener and taps on the root to
 * onClickListener. Because those lambdas are read at tap time, the host can assign them before or
 * after setup. The host can call changeBackgroundColor later to recolor the banner.
 */
package com.fenrolor.pdcore.features.subscription

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.StickBannerViewBinding
import com.fenrolor.pdcore.utils.setBoldAndBoldColoredSpan
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import androidx.core.content.ContextCompat

class StickyBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : ConstraintLayout(context, attrs) {

        var onClickListener: (() -> Unit)? = null
        var onCloseListener: (() -> Unit)? = null

        val binding = StickBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

        fun setup(holidayOffer: HolidayOffer) {
            // Uses equals against the HolidayOffer.empty sentinel, so the equality that
            // HolidayOffer defines decides whether offer styling applies.
            val offerExist = holidayOffer != HolidayOffer.empty
            binding.closeIcon.setOnClickListener {
                onCloseListener?.invoke()
            }
            binding.root.setOnClickListener {
                onClickListener?.invoke()
            }
            // Bolds whatever text the layout already holds; when an offer exists, the plain
            // bannerTitle below overwrites this styled text.
            binding.description.text = binding.description.text.toString().setBoldSpan()
            // INVISIBLE rather than GONE, so the icon keeps its layout space while the offer image
            // is shown.
            binding.icon.visibility = if (offerExist) View.INVISIBLE else View.VISIBLE

            if (offerExist) {
                binding.description.setTextColor(holidayOffer.bannerTextColor)
                binding.description.text = holidayOffer.bannerTitle

                // The transparent placeholder and error drawables leave the background blank while
                // the image loads or if loading fails.
                Picasso.get()
                    .load(holidayOffer.bannerImageUrl)
                    .placeholder(R.color.transparent)
                    .error(R.color.transparent)
                    .into(binding.background)
            }
        }

        fun setup(data: SequenceOfferData) {
            binding.closeIcon.setOnClickListener {
                onCloseListener?.invoke()
            }
            binding.root.setOnClickListener {
                onClickListener?.invoke()
            }
            binding.icon.visibility = View.INVISIBLE
            binding.description.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.pdcore_black
                )
            )
            binding.closeIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.pdcore_black
                )
            )
            // Fills the format specifiers of the description resource with data.discount using the
            // default locale, then applies bold and pink bold spans to the result.
            binding.description.text = String.format(context.getString(data.bannerDescriptionResId), data.discount).setBoldAndBoldColoredSpan(ContextCompat.getColor(context, R.color.pdcore_pink))
            // Both this drawable and changeBackgroundColor set the root background, so whichever
            // runs last wins.
            binding.root.setBackgroundResource(data.bannerBackgroundDrawableResId)
        }

        /**
         * Replaces any drawable background that the sequence setup set earlier on the root.
         */
        fun changeBackgroundColor(color: Int) {
            binding.root.setBackgroundColor(color)
        }
    }
