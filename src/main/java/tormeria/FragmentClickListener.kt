package tormeria

import android.view.View
import com.fenrolor.cherry.ui.tormeria.analysis.AnalysisFragment
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent

/**
 * Clicks of the locked analysis: kind 1 is the subscription mask, which opens the subscription
 * screen for cycle analysis.
 */
class FragmentClickListener(private val fragment: AnalysisFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(
            getSubscriptionActivityIntent(fragment.requireContext(), screenType = ScreenType.CYCLE_ANALYSIS, source = Source.CYCLE)
        )
    }
}
