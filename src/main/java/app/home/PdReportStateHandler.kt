package app.home

import android.view.View
import app.tormeria.CycleClickListener
import app.ui3.ClickDispatcher
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.viewmodel.PdReportViewModel

class PdReportStateHandler(private val fragment: HomeFragment) : (PdReportViewModel.PdReportState) -> Unit {
    override fun invoke(state: PdReportViewModel.PdReportState) {
        val hasSubscription = state.hasSubscription
        val shouldShow = state.shouldShow
        // The binding is force-unwrapped, so calling this after the view binding is cleared
        // throws.
        with(fragment.binding!!.content.statusText) {
            root.visibility = if (shouldShow) View.VISIBLE else View.GONE
            // When hidden, the button text and click listeners keep their previous values.
            if (shouldShow) {
                button.text = fragment.getString(
                    when (hasSubscription) {
                        true ->
                            R.string.generate_report
                        false ->
                            R.string.start_trial_generate_report
                    }
                )
                // The click handler gets the hasSubscription value from this emission.
                button.setOnClickListener(ClickDispatcher(1, fragment, hasSubscription))
                actionButton.setOnClickListener(CycleClickListener(8, fragment, this))
            }
        }
    }
}
