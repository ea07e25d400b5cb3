package app.home

import android.view.ViewTreeObserver
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cyclephase.CyclePhaseListView

/**
 * Runs once after the cycle-phase list has been laid out with new phases: it detaches itself and
 * shows the header above the list. kind is 0 for the home list.
 */
class CyclePhaseLayoutListener(
    private val kind: Int,
    private val listView: CyclePhaseListView,
    private val fragment: HomeFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.binding?.header?.root?.requestLayout()
    }
}
