package app.home

import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.SpecialCycleEvent

object CheckContentDataBuilder :
    Function6<SpecialCycleEvent, Pair<String?, String?>, Boolean?, Boolean?, List<String>, Boolean, HomeViewModel.CheckContentData> {
    override fun invoke(
        p1: SpecialCycleEvent,
        p2: Pair<String?, String?>,
        p3: Boolean?,
        p4: Boolean?,
        p5: List<String>,
        p6: Boolean
    ): HomeViewModel.CheckContentData {
        // p3 and p4 must be non-null; a null value throws a NullPointerException here.
        return HomeViewModel.CheckContentData(p1, p2, p3!!, p4!!, p5, p6)
    }
}
