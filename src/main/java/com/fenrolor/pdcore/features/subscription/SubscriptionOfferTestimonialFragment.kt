/*
 * Shows testimonial cards in a horizontal list with a page indicator, placed above the
 * subscription plans panel of the hosting activity. A window-insets listener on the root sets
 * margins from the system bars and moves the close icon below the status bar. When the host is a
 * SubscriptionActivity, the listener also waits for the plans height, lifts the root and the list
 * above the panel, and hands setup to TestimonialSetupListener. The scroll listener keeps the
 * indicator in step with the settled card and rotates the adapter list at either end.
 */
package com.fenrolor.pdcore.features.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferTestimonialBinding
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.utils.dpToPx

/**
 * Offer with changing testimonial labels.
 */
class SubscriptionOfferTestimonialFragment : SubscriptionOfferBaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier, including through listScrollListener, throws.
     */
    lateinit var binding: FragmentSubscriptionOfferTestimonialBinding

    /**
     * Each read builds a new listener object tied to the current binding, so attach the one
     * instance you read.
     */
    internal val listScrollListener: RecyclerView.OnScrollListener
        get() = with(binding) {
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                    // Acts only once scrolling settles, so the indicator and the list do not
                    // change mid-fling.
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        (list.layoutManager as? LinearLayoutManager)
                            ?.let { layoutManager ->
                                val snappedItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                                val adapter = list.adapter as? OfferTestimonialsAdapter
                                adapter?.let {
                                    // The testimonial id serves as the indicator index: with id 2
                                    // only the third indicator child is selected, and a null id
                                    // deselects all of them.
                                    val selectedTestimonialId = (adapter.currentList[snappedItemPosition] as TestimonialData?)?.id
                                    binding.pageIndicator.children.forEachIndexed { index, view ->
                                        view.isSelected = selectedTestimonialId != null && index == selectedTestimonialId
                                    }
                                    val originalList = adapter.currentList
                                    // Branches are tried in order, so a one-item list matches the
                                    // first. With [A, B, C], settling on 2 gives [A, B], and
                                    // settling on 0 also gives [A, B]; a middle position gives
                                    // null and leaves the list unchanged.
                                    val moveElementsFromBottomToTopList = when (snappedItemPosition) {
                                        adapter.itemCount - 1 -> originalList.subList(0, snappedItemPosition) // end of the list
                                        0 -> originalList.subList(0, adapter.itemCount - 1) // begin of the list
                                        else -> null
                                    }
                                    moveElementsFromBottomToTopList
                                        ?.let {
                                            // Puts the former last item in front, so both cases
                                            // submit [C, A, B]; the empty sublist from a one-item
                                            // list submits nothing.
                                            val newList = if (moveElementsFromBottomToTopList.isEmpty()) null else listOf(originalList.last()) + moveElementsFromBottomToTopList
                                            newList?.let { list -> adapter.submitList(list) }
                                        }
                                }
                            }
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentSubscriptionOfferTestimonialBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeIcon.setOnClickListener { close() }
            // apply the system bar insets manually and move the close icon below the status bar
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only margin-capable params get the side and bottom insets; other params are
                // reassigned unchanged.
                view.updateLayoutParams<ViewGroup.LayoutParams> {
                    (this as? ViewGroup.MarginLayoutParams)?.apply {
                        leftMargin = insets.left
                        bottomMargin = insets.bottom
                        rightMargin = insets.right
                    }
                }
                // For example, a 24 px status bar plus 16 dp at density 2 (32 px) gives a 56 px
                // top margin.
                closeIcon.setTopMargin(insets.top + 16.dpToPx().toInt())
                requireActivity().let { activity ->
                    if (activity is SubscriptionActivity) {
                        // Wait for the subscription plans view to be rendered and then use its height.
                        activity.getSubscriptionPlansViewHeight { subscriptionPlanViewHeight ->
                            val baseMargin = insets.bottom + 16.dpToPx().toInt()
                            // For example, a 48 px bottom inset plus 32 px plus a 300 px plans
                            // view gives 380 px. Both the root and the list use this value, which
                            // overrides the inset-only bottom margin set above.
                            val newHeightForListMargin = baseMargin + subscriptionPlanViewHeight
                            root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                bottomMargin = newHeightForListMargin
                            }
                            list.layoutParams = (list.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                bottomMargin = newHeightForListMargin
                            }
                            // The adapter, page indicator and scroll listener are attached only
                            // once the plans height is known.
                            TestimonialSetupListener(this@SubscriptionOfferTestimonialFragment, insets, this)(newHeightForListMargin)
                        }
                        activity.resetPurchaseButtonStyle()
                        activity.setBlackShadowView()
                    }
                }
                updatePricePlansBottomMargin(insets.bottom)
                // Consuming the insets stops them from reaching child views, which are placed by
                // the margins set here.
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
