/*
 * Handles the buttons of the introduction screen by action code. One code pops back to the
 * previous destination. Another logs a "choose" analytics event and opens a web view. Any other
 * code, including the pair code, logs a "pair" event and starts the pairing activity through the
 * fragment's launcher.
 */
package app.fenmetix

import android.os.Bundle
import android.view.View

import app.text.layout.NavigationHelper

import com.fenrolor.cherry.ui.fenmetix.MeetFenmeTixFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.device.getPairDeviceActivityIntent
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class MeetFenmeTixClickListener (
  private val fragment: MeetFenmeTixFragment,
  private val action: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      ACTION_IVY_PLUS -> {
        NavigationHelper.findNavController(fragment).popBackStack()
      }
      ACTION_IVY_PRIVACY_POLICY -> {
        fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
          PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_PROMO_OPTION_SELECTED.key,
          MeetFenmeTixFragment::class.java.simpleName,
          with(PeriodCoreAnalyticsProxy) { Bundle().withIvyPromoOptionSelected("choose") }
        )
        // This local action shadows the constructor's action code inside this branch.
        val action = OpenWebViewAction()
        fragment.safeNavigateFromNavController(action)
      }
      else -> {
        // ACTION_PAIR_IVY_PLUS has no branch of its own and lands here along with every unknown
        // code.
        fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
          PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_PROMO_OPTION_SELECTED.key,
          MeetFenmeTixFragment::class.java.simpleName,
          with(PeriodCoreAnalyticsProxy) { Bundle().withIvyPromoOptionSelected("pair") }
        )
        val intent = fragment.requireContext().getPairDeviceActivityIntent()
        fragment.activityLauncher.launch(intent)
      }
    }
  }

  companion object {
    const val ACTION_IVY_PLUS = 0
    const val ACTION_IVY_PRIVACY_POLICY = 1
    const val ACTION_PAIR_IVY_PLUS = 2
  }
}
