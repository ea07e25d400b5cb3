/*
 * Routes two observed values of the period diary report screen to its progress bar, with kind 0
 * taking a loading flag and any other kind a report request state.
 */
package app.settings.ui

import android.widget.Toast
import androidx.core.view.isVisible
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsPeriodDiaryReportFragment

class PeriodDiaryReportHandler(
    private val fragment: SettingsPeriodDiaryReportFragment,
    private val kind: Int) : (Any?) -> Unit {
    override fun invoke(i: Any?) {
        when (kind) {
            0 -> {
                // A null flag throws here, since the cast is to non-null Boolean.
                showLoading(i as Boolean)
            }

            else -> {
                renderReportState(i as ReportRequestState?)
            }
        }
    }

    private fun showLoading(it: Boolean) {
        fragment.binding!!.progressBar.isVisible = it
    }

    /**
     * Both kinds write the same progress bar, so whichever value arrives last decides its
     * visibility; failure also shows a short toast, and null changes nothing.
     */
    private fun renderReportState(it: ReportRequestState?) {
        when (it) {
            ReportStates.loading -> fragment.binding!!.progressBar.isVisible = true
            ReportStates.failure -> {
                fragment.binding!!.progressBar.isVisible = false
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.oops_something_went_wrong),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            is Content -> fragment.binding!!.progressBar.isVisible = false
            null -> Unit
        }
    }
}
