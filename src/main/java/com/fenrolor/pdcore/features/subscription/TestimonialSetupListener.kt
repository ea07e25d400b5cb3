package com.fenrolor.pdcore.features.subscription

import androidx.recyclerview.widget.P_2
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferTestimonialBinding
import com.fenrolor.pdcore.utils.setBottomMargin
import o1.e_2
import t2.t_2

class TestimonialSetupListener(
    private val fragment: SubscriptionOfferTestimonialFragment,
    private val insets: e_2,
    private val binding: FragmentSubscriptionOfferTestimonialBinding,
) : (Int) -> Unit {
    override fun invoke(insetBottom: Int) {
        // A zero or negative inset skips all setup, so the list gets no adapter.
        if (insetBottom > 0) {
            fragment.binding.pageIndicator.setBottomMargin(insetBottom)
            val adapter = OfferTestimonialsAdapter(insetBottom, insets.b)
            with(binding.list) {
                onFlingListener = null
                P_2(1).a(this)
                this.adapter = adapter
            }
            val testimonials = TestimonialsHelper.generateTestimonials(fragment.screenType)

            // With no testimonials for this screen type the fragment closes, but the listener and
            // selection below still run.
            if (testimonials.isNullOrEmpty()) {
                fragment.close()
            } else {
                adapter.submitList(testimonials)
                fragment.binding.pageIndicator.setup(testimonials.size)
            }
            binding.list.j(fragment.listScrollListener)
            // firstOrNull keeps an empty result from throwing.
            t_2.l(fragment.binding.pageIndicator).firstOrNull()?.isSelected = true
        }
    }
}
