package app.tormeria

import androidx.core.view.isVisible
import clicklistener.ErrorReportClickListener
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.tormeria.TormeRiaFragment
import com.fenrolor.pdcore.viewmodel.PdReportViewModel

class PdReportStateObserver(val fragment: TormeRiaFragment) : (PdReportViewModel.PdReportState) -> Unit {
    override fun invoke(state: PdReportViewModel.PdReportState) {
        val hasSubscription = state.hasSubscription
        val shouldShow = state.shouldShow
        with(fragment.binding.detail) {
            // When shouldShow is false the whole section hides, and the buttons keep their earlier
            // text and listeners.
            rootLayout.isVisible = shouldShow
            if (shouldShow) {
                button.text = fragment.getString(
                        if (hasSubscription) R.string.download_pdf
                        else R.string.pd_report
                )
                // Kind 0 sends the click to the cycle log branch, which casts the owner to
                // TormeRiaFragment.
                button.setOnClickListener(
                        CycleClickListener(0, fragment, hasSubscription)
                )
                // Listener code 5 receives this section's binding along with the fragment.
                actionButton.setOnClickListener(ErrorReportClickListener(5, fragment, this))
            }
        }
    }
}
