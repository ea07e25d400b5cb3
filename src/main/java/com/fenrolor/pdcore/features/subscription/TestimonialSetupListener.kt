/*
 * Sets up the testimonial pager once a positive bottom inset arrives. It builds the adapter from
 * that inset and the top inset, makes the list snap page by page, loads testimonials for the
 * fragment's screen type and sizes the page indicator to match. If there are none, it closes the
 * fragment.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.core.graphics.Insets
import androidx.core.view.children
import androidx.recyclerview.widget.PagerSnapHelper
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferTestimonialBinding
import com.fenrolor.pdcore.utils.setBottomMargin

class TestimonialSetupListener(
    private val fragment: SubscriptionOfferTestimonialFragment,
    private val insets: Insets,
    private val binding: FragmentSubscriptionOfferTestimonialBinding,
) : (Int) -> Unit {
    override fun invoke(insetBottom: Int) {
        // A zero or negative inset skips all setup.
        if (insetBottom > 0) {
            fragment.binding.pageIndicator.setBottomMargin(insetBottom)
            val adapter = OfferTestimonialsAdapter(insetBottom, insets.top)
            with(binding.list) {
                // Cleared first because attachToRecyclerView throws when a fling listener is
                // already set.
                onFlingListener = null
                PagerSnapHelper().attachToRecyclerView(this)
                this.adapter = adapter
            }
            val testimonials = TestimonialsHelper.generateTestimonials(fragment.screenType)

            if (testimonials.isNullOrEmpty()) {
                fragment.close()
            } else {
                adapter.submitList(testimonials)
                fragment.binding.pageIndicator.setup(testimonials.size)
            }
            binding.list.addOnScrollListener(fragment.listScrollListener)
            // Marks the first page as current, and does nothing when the indicator has no
            // children.
            fragment.binding.pageIndicator.children.firstOrNull()?.isSelected = true
        }
    }
}
