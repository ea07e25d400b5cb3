/*
 * Routes a click to one of several actions picked by kind, and casts owner to the type that branch
 * expects. The two report branches go to the report destination when withSubscription is true.
 * Otherwise they open the subscription screen, with SETTINGS as the source for kind 0 and HOME
 * plus promo data for kind 1. Kind 2 passes the click to the info view's callback, and any other
 * kind hands it to LockActivity. Kind and owner must agree, or the cast throws ClassCastException.
 */
package app.tormeria

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.fenrolor.cherry.R
import androidx.fragment.app.Fragment
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cyclephase.AdditionalInfoView
import com.fenrolor.pdcore.features.lock.LockActivity
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import app.cyclephase.CycleAlertType

// kind selects which owner the listener serves: 0 cycle log, 1 home, 2 info view, else lock screen
class CycleClickListener(
        val kind: Int,
        val owner: Any,
        val withSubscription: Boolean,
) : View.OnClickListener {

    /**
     * Fixes kind at 2, so an AdditionalInfoView owner always reaches the branch that casts to that
     * type.
     */
    constructor(owner: AdditionalInfoView, withSubscription: Boolean) : this(2, owner, withSubscription)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The cycle log's report button (TormeRiaFragment).
                val fragment = owner as Fragment
                if (withSubscription)
                    fragment.safeNavigateFromNavController(ActionOnlyNavDirections(R.id.action_to_pd_report))
                else {
                    fragment.startActivity(getSubscriptionActivityIntent(fragment.requireContext(), ScreenType.OB_GYN, true, Source.SETTINGS))
                }
            }

            1 -> {
                // This branch needs a HomeFragment owner. A plain Fragment passes kind 0 but
                // throws here.
                val fragment = owner as HomeFragment
                if (withSubscription)
                    fragment.safeNavigateFromNavController(ActionOnlyNavDirections(R.id.action_to_pd_report))
                else {
                    fragment.startActivity(
                            getSubscriptionActivityIntent(
                                    fragment.requireContext(),
                                    ScreenType.OB_GYN,
                                    true,
                                    Source.HOME,
                                    SourceData.PD_REPORT_PROMO
                            )
                    )
                }
            }

            2 -> {
                val infoView = owner as AdditionalInfoView
                // If no callback is set, the safe call makes the click do nothing. The alert type
                // is always TempDeviation, and only the subscription flag varies.
                infoView.onInfoViewClicked?.invoke(CycleAlertType.TempDeviation, withSubscription)
            }

            else -> {
                // Every kind other than 0, 1 and 2, such as 3, ends here, so the owner must be a
                // LockActivity. The clicked view is passed on with it.
                LockActivity.onPasscodeSwitchClick(withSubscription, owner as LockActivity, view)
            }
        }
    }
}
