/*
 * Runs one of three screen actions chosen by switcher. Mode 0 observes the subscription view
 * model's purchase-success data with a PurchaseAnalyticsHandler. This observer is bound to the
 * fragment's view lifecycle and is registered before subscribe() is called. Mode 1 opens
 * MainActivity with the wellness-goals destination extra, and any other mode opens it with the
 * symptoms-and-moods destination.
 */
package app.ui.animation

import android.content.Intent
import app.settings.ui.FunctionObserver
import com.fenrolor.cherry.ui.main.MainActivity

class ScreenActionLambda(
    owner: WellnessFragment,
    val switcher: Int,
) : () -> Unit {
    private val target = owner

    override fun invoke() {
        when (switcher) {
            0 -> {
                val fragment = target
                val observable = fragment.subscriptionViewModel.purchaseSuccessfulData
                // viewLifecycleOwner throws when the fragment has no view, so mode 0 works only
                // while the view exists.
                observable.observe(
                    fragment.viewLifecycleOwner,
                    FunctionObserver(
                        PurchaseAnalyticsHandler(observable, fragment) as (Any?) -> Unit,
                        15,
                    )
                )
                fragment.subscriptionViewModel.subscribe()
            }
            1 -> {
                // Reading the property initialises the lazily resolved navigator.
                val resolvedNavigator = target.uiState
                // requireContext throws IllegalStateException if the fragment is not attached.
                val context = target.requireContext()
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra(
                    "EXTRA_SCREEN_DESTINATION",
                    "WELLNESS_GOALS_DESTINATION",
                )
                context.startActivity(intent)
            }
            else -> {
                // Reading the property initialises the lazily resolved navigator.
                val resolvedNavigator = target.uiState
                val context = target.requireContext()
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra(
                    "EXTRA_SCREEN_DESTINATION",
                    "SYMPTOMS_AND_MOODS_DESTINATION",
                )
                context.startActivity(intent)
            }
        }
    }
}
