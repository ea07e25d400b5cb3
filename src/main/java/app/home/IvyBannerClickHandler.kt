/*
 * Handles a tap on the Ivy banner. It logs an IVY_PROMO_OPTION_SELECTED analytics event tagged
 * "banner", with the home fragment's class name as the screen. It then navigates to the Ivy home
 * plus destination through the fragment's nav controller.
 */
package app.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy.Companion.withIvyPromoOptionSelected
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class IvyBannerClickHandler(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        // The event is sent before navigation is attempted.
        fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
            name = PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_PROMO_OPTION_SELECTED.key,
            screenName = HomeFragment::class.java.simpleName,
            data = Bundle().withIvyPromoOptionSelected("banner")
        )
        fragment.safeNavigateFromNavController(
            ActionOnlyNavDirections(R.id.action_to_nav_ivy_home_plus)
        )
    }
}
