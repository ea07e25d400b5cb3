package nav

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.home.MyDiaryDialogArgs
import com.fenrolor.cherry.ui.tormeria.analysis.AnalysisFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

/**
 * Clicks of the analysis screen: 0 the header image (my diary sheet: add a period, past and
 * predicted cycles), 1 the wearable promo of an anonymous user (anonymous dialog), any other the
 * promo otherwise ("meet Ivy Plus").
 */
class AnalysisClickListener(private val fragment: AnalysisFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.safeNavigateFromNavController(MyDiaryDialogArgs())
            1 -> fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363203))
            else -> fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363226))
        }
    }
}
