/*
 * Maps each settings row or button to its action by the code fixed at construction. Most codes
 * navigate through the fragment's NavController. Code 3 checks hasSubscription first, codes 6 and
 * 7 both defer to the view model, and any unlisted code logs an analytics event before opening its
 * screen.
 */
package app.settings.ui

import android.os.Bundle
import android.view.View
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy.Companion.withIvyPromoOptionSelected
import com.fenrolor.pdcore.features.feedback.FeedbackHelper
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment

class SettingsClickListener(val fragment: SettingsFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                // notifications
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363229))
            }
            2 -> {
                // coach
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363210))
            }
            3 -> {
                // If hasSubscription is false, the tap opens the subscription screen for PD_REPORT instead
                // of the report.
                if (fragment.hasSubscription) {
                    // period diary report
                    val action = ActionOnlyNavDirections(2131363236)
                    fragment.safeNavigateFromNavController(action)
                } else {
                    fragment.openSubscription(SettingsDestination.PD_REPORT)
                }
            }
            4 -> {
                // Built as SubscriptionDirections so the flag can go into its arguments bundle
                // before navigating.
                val action = SubscriptionDirections()
                // The subscription screen gets the subscription flag under the key "hasSubscription".
                action.arguments.putBoolean("hasSubscription", fragment.hasSubscription)
                fragment.safeNavigateFromNavController(action)
            }
            5 -> {
                fragment.openSubscription(SettingsDestination.COACH)
            }
            // Codes 6 and 7 share one path: both just call updateNavigation on the view model.
            6 -> fragment.settingsViewModel.updateNavigation()
            7 -> fragment.settingsViewModel.updateNavigation()
            8 -> {
                // Navigates directly rather than through safeNavigateFromNavController. It passes
                // a true flag under the key read from the args_via_instant_questions string
                // resource.
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_openInstantQuestions,
                    Bundle().also { it.putBoolean(fragment.getString(R.string.args_via_instant_questions), true) },
                    null)
            }
            9 -> {
                // Needs the hosting activity, so it throws IllegalStateException if the fragment
                // is detached.
                FeedbackHelper.requestReview(fragment.requireActivity())
            }
            10 -> {
                // terms and conditions
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363247))
            }
            11 -> {
                fragment.safeNavigateFromNavController(WebViewDirections())
            }
            12 -> {
                fragment.safeNavigateFromNavController(AccountSettingsDirections())
            }
            13 -> {
                // health and tracking
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363267))
            }
            14 -> {
                // privacy and security
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363239))
            }
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            15 -> {
                // anonymous account dialog
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363203))
            }
            else -> {
                // Reached by code 16, which SettingsEnabledHandler sets on the banner when
                // disabled, and by any other unlisted code. The event is sent first, tagged with
                // the settings fragment's class name and a "settings" source.
                fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
                        PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_PROMO_OPTION_SELECTED.key,
                        SettingsFragment::class.java.simpleName,
                        Bundle().withIvyPromoOptionSelected("settings")
                )
                // Meet Ivy Plus
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363226))
            }
        }
    }
}
