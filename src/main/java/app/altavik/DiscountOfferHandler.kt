/*
 * Takes an optional discounted-offer kind, maps it to the matching subscription screen type, and
 * posts a delayed action for that screen on the main looper. A null result schedules nothing.
 */
package app.altavik

import android.os.Handler
import android.os.Looper
import c.DelayedAction
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.viewmodel.HomeViewModel

class DiscountOfferHandler(private val activity: MainActivity) :
    Function1<HomeViewModel.DiscountedOffers?, Unit> {
    override fun invoke(result: HomeViewModel.DiscountedOffers?) {
        result?.let {
            // The when is used as an expression over the four enum constants, so a new constant
            // must get a mapping here or the code no longer compiles.
            val type = when (result) {
                HomeViewModel.DiscountedOffers.TESTIMONIALS -> ScreenType.TESTIMONIALS_FEATURE
                HomeViewModel.DiscountedOffers.OFFER_20 -> ScreenType.DISCOUNTED_20
                HomeViewModel.DiscountedOffers.OFFER_30 -> ScreenType.DISCOUNTED_30
                HomeViewModel.DiscountedOffers.OFFER_40 -> ScreenType.DISCOUNTED_40
            }
            // Runs the offer action on the main thread after 30 seconds
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedAction(15, activity, type),
                30000L
            )
        }
    }
}
