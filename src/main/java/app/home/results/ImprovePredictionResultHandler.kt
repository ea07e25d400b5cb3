package app.home.results

import android.os.Bundle
import com.fenrolor.cherry.ui.home.HomeFragment

/**
 * Result of the improve-predictions dialog: when every entry was filled in, the selected day is
 * loaded again so home shows the new data. kind is 15 for home.
 */
class ImprovePredictionResultHandler(private val fragment: HomeFragment, private val kind: Int) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        if (bundle.getBoolean("IMPROVE_PREDICTION_ALL_POPULATED_KEY")) {
            fragment.homeViewModel.selectDate(fragment.selectedDate())
        }
    }
}
