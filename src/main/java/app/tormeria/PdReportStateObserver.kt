package app.tormeria

import androidx.core.view.isVisible
import android.view.View
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.tormeria.TormeRiaFragment
import com.fenrolor.pdcore.viewmodel.PdReportViewModel
import com.google.android.material.button.MaterialButton

class PdReportStateObserver(val fragment: TormeRiaFragment) : (PdReportViewModel.PdReportState?) -> Unit {
    override fun invoke(state: PdReportViewModel.PdReportState?) {
        val hasSubscription = state!!.hasSubscription
        val shouldShow = state.shouldShow
        with(fragment.binding!!.detail) {
            // When shouldShow is false the whole section hides, and the buttons keep their earlier
            // text and listeners.
            rootLayout.isVisible = shouldShow
            if (shouldShow) {
                (button as MaterialButton).text = fragment.getString(
                        if (hasSubscription) R.string.download_pdf
                        else R.string.pd_report
                )
                // Kind 0 sends the click to the cycle log branch, which casts the owner to
                // Fragment.
                button.setOnClickListener(
                        CycleClickListener(0, fragment, hasSubscription)
                )
                // Dismisses the promo: the date is saved first, then the section is hidden for this
                // view.
                actionButton.setOnClickListener {
                    (fragment.pdReportViewModel as PdReportViewModel).updateDismissedPdReportPromoDate()
                    root.visibility = View.GONE
                }
            }
        }
    }
}
