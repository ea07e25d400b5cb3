package nav

import com.fenrolor.cherry.ui.tormeria.analysis.AnalysisFragment

/**
 * Observes whether the user is anonymous and points the wearable promo at the anonymous dialog
 * (true) or the "meet Ivy Plus" screen (false).
 */
class AnalysisObserver(private val fragment: AnalysisFragment) : (Boolean) -> Unit {
    override fun invoke(isAnonymous: Boolean) {
        fragment.binding!!.ivyPromo.root.setOnClickListener(AnalysisClickListener(fragment, if (isAnonymous) 1 else 2))
    }
}
