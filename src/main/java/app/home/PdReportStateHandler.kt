/*
 * Binds the report promo card to a report state. A card that should not show is hidden. Otherwise
 * the main button is labelled by subscription and wired to a click listener, and the action button
 * dismisses the card.
 */
package app.home

import android.view.View
import app.tormeria.CycleClickListener
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.viewmodel.PdReportViewModel

class PdReportStateHandler(private val fragment: HomeFragment) : (PdReportViewModel.PdReportState?) -> Unit {
    override fun invoke(state: PdReportViewModel.PdReportState?) {
        // A null state throws NullPointerException.
        state!!
        val hasSubscription = state.hasSubscription
        val shouldShow = state.shouldShow
        with(fragment.homeContent.statusText) {
            // Visibility is set before the branch. A hidden card keeps whatever text and listeners
            // an earlier call gave it.
            root.visibility = if (shouldShow) View.VISIBLE else View.GONE
            if (shouldShow) {
                button.text = fragment.getString(
                    when (hasSubscription) {
                        true ->
                            R.string.generate_report
                        false ->
                            R.string.start_trial_generate_report
                    }
                )
                // The listener captures hasSubscription as it was on this call, so a later state
                // only changes it by calling this handler again.
                button.setOnClickListener(CycleClickListener(1, fragment, hasSubscription))
                // Dismisses the promo: the date is saved first, then the card is hidden for this view.
                actionButton.setOnClickListener {
                    (fragment.pdReportViewModelLazy.value as PdReportViewModel).updateDismissedPdReportPromoDate()
                    root.visibility = View.GONE
                }
            }
        }
    }
}
