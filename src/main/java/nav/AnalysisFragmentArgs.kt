package nav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the analysis screen: the home and cycle-log directions put isCycleAnalysis (cycle
 * figures when true, period figures otherwise; true when absent).
 */
class AnalysisFragmentArgs(val isCycle: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnalysisFragmentArgs =
            AnalysisFragmentArgs(bundle.getBoolean("isCycleAnalysis", true))
    }
}
