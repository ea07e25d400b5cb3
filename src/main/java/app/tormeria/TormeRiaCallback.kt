/*
 * Handles callbacks from the past cycles log fragment, where kind decides what the value means.
 * Kind 0 receives a flag that locks the scroll view, kind 1 receives an item to open in its
 * editor, and any other kind receives an item to delete. Both item branches act on cycle bars and
 * pregnancy events and ignore other events.
 */
package app.tormeria

import android.os.Bundle
import com.fenrolor.cyclelogbars.CycleBarData
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import app.cycledata.CycleDisplayType
import app.cycledata.CycleItem
import app.cycledata.EventItem
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.tormeria.PastCyclesLogFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class TormeRiaCallback(
    val fragment: PastCyclesLogFragment,
    val kind: Int,
) : Function1<Any?, Unit>
{
    /**
     * Each cast throws ClassCastException if the value does not match what the kind expects.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // True disables scrolling. The fragment's binding must still exist, or the !!
                // throws.
                val scrollingLocked = value as Boolean
                fragment.binding!!.scrollView.scrollingEnabled = !scrollingLocked
            }
            1 -> {
                // Bars open the period editor on their period (start and end, under the editor's
                // keys). Pregnancy events open the pregnancy editor, and other events are ignored.
                val item = value as CycleItem
                (item as? CycleBarData)?.let {
                    val navController = NavHostFragment.findNavController(fragment)
                    val openEditDateBundle = Bundle().apply {
                        putSerializable("com.fenrolor.pdcore.features.period.START_DATE", it.startDate)
                        putSerializable("com.fenrolor.pdcore.features.period.END_DATE", it.periodEndDate)
                    }
                    navController.navigate(R.id.open_edit_date, openEditDateBundle, null)
                }
                (item as? EventItem)?.let {
                    when (it.displayType) {
                        CycleDisplayType.PREGNANCY -> fragment.safeNavigateFromNavController(
                            OpenEditPregnancyFragmentDirections(it.startDate)
                        )
                        else -> {}
                    }
                }
            }
            else -> {
                // Deletion identifies an entry by its start date alone. Bars are removed through
                // the cycle view model, and pregnancies through the secondary view model.
                val item = value as CycleItem
                (item as? CycleBarData)?.let { (fragment.tormeRiaViewModel.value as TormeRiaViewModel).removePeriod(it.startDate) }
                (item as? EventItem)?.let {
                    when (it.displayType) {
                        CycleDisplayType.PREGNANCY -> (fragment.secondaryViewModel.value as ReproductiveHealthViewModel).deletePregnancy(it.startDate)
                        else -> {}
                    }
                }
            }
        }
    }
}
