/*
 * Routes clicks from a fragment screen to navigation targets chosen by an integer action fixed at
 * construction: codes 0 to 6 each navigate to one destination through the fragment's
 * nav-controller helper, and any other code first sends an analytics event and then navigates. It
 * also works as a one-argument function, so it can be passed where a row callback is expected,
 * dropping the row's item.
 */
package app.tormeria

import android.os.Bundle
import android.view.View
import com.fenrolor.cherry.ui.tormeria.TormeRiaFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class TormeRiaClickListener constructor(val fragment: TormeRiaFragment,
                        val action: Int) : View.OnClickListener, (Any?) -> Unit {
  /**
   * As a row click of the lists (past 1, predicted 2), the row's item is not needed.
   */
  override fun invoke(item: Any?) = onClick(null)

  override fun onClick(v: View?) {

    when (action) {
      // Action 0 opens the calendar in edit mode.
      0 -> TormeRiaFragmentDirections.openCalendarFromTormeRia().setEditMode(true).let {
        fragment.safeNavigateFromNavController(it)
      }
      1 -> TormeRiaFragmentDirections.openPastCyclesLog().let {
        fragment.safeNavigateFromNavController(it)
      }

      2 -> TormeRiaFragmentDirections.openPredictedCyclesLog().let {
        fragment.safeNavigateFromNavController(it)
      }

      3 -> TormeRiaFragmentDirections.openMyDiaryDialog().let {
        fragment.safeNavigateFromNavController(it)
      }

      4 -> TormeRiaFragmentDirections.openCycleAnalysis().let {
        fragment.safeNavigateFromNavController(it)
      }

      5 -> TormeRiaFragmentDirections.openPeriodAnalysis().let {
        fragment.safeNavigateFromNavController(it)
      }

      6 -> TormeRiaFragmentDirections.openAnonymousDialogFragment().let {
	      fragment.safeNavigateFromNavController(it)
      }

      else -> {
        // Any other action reports the option selection to the fragment's analytics proxy, tagged
        // with the fragment's simple class name, before navigating.
        val ivyPromoOptionSelectedData = with(PeriodCoreAnalyticsProxy) { Bundle().withIvyPromoOptionSelected("cycle") }
        fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_PROMO_OPTION_SELECTED.key, TormeRiaFragment::class.java.simpleName, ivyPromoOptionSelectedData)
	      fragment.safeNavigateFromNavController(TormeRiaFragmentDirections.openMeetFenmeTixFragment())
      }
    }

  }

}
