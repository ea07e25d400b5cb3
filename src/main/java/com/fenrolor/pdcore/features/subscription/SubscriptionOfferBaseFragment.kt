/*
 * Gives subscription fragments the activity-scoped SubscriptionViewModel and helpers that reach
 * the hosting SubscriptionActivity.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class SubscriptionOfferBaseFragment : BaseFragment() {

    internal val viewModel by sharedViewModel<SubscriptionViewModel>()

    fun updatePricePlansBottomMargin(margin: Int) {
        // The cast throws if the fragment is hosted by any other activity.
        with(requireActivity() as SubscriptionActivity) {
            updatePricePlansBottomMargin(margin)
        }
    }

    /**
     * Re-read from the activity intent on every access; null when the extra is missing or is not a
     * ScreenType.
     */
    val screenType: ScreenType?
        get() = requireActivity().intent.getSerializableExtra(EXTRA_SCREEN_TYPE) as? ScreenType

    fun close() {
        // Goes through the back dispatcher so that registered back callbacks get the chance to
        // handle it.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
