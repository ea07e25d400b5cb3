/*
 * Reacts to a result from the Ivy plus info card and picks an action from the card id in the
 * result bundle. For a temperature-changes card, it logs a promo event tagged "info" and opens Ivy
 * home plus, but only when the bundle reports no device. A data-meter card opens the symptoms and
 * moods dialog for the fragment's selected date. The request key is never read.
 */
package app.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy.Companion.withIvyPromoOptionSelected
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class IvyInfoCardResultHandler(
    private val fragment: HomeFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing id does nothing, and any id other than the two below also falls through both
        // branches with no effect.
        when (val itemId = bundle["IVY_PLUS_INFO_CARD_ID_KEY"]) {
            null -> {}
            else -> {
                // Bundle.getBoolean returns false when the key is absent, so a missing flag counts
                // as having no device and still leads to the promo.
                val hasFenmeTixDevice = bundle.getBoolean(
                    "IVY_PLUS_INFO_CARD_HAS_IVY_PLUS_DEVICE_KEY"
                )
                if (itemId == "TEMPERATURE_CHANGES") {
                    if (!hasFenmeTixDevice) {
                        fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
                            name = PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_PROMO_OPTION_SELECTED.key,
                            screenName = HomeFragment::class.java.simpleName,
                            data = Bundle().withIvyPromoOptionSelected("info")
                        )
                        fragment.safeNavigateFromNavController(
                            ActionOnlyNavDirections(R.id.action_to_nav_ivy_home_plus)
                        )
                    }
                } else if (itemId == "DATA_METER") {
                    fragment.safeNavigateFromNavController(
                        SymptomsAndMoodsDialogArgs(
                            fragment.selectedDate()
                        )
                    )
                }
            }
        }
    }
}
