package app.home

import com.fenrolor.pdcore.features.dynamiclinks.AppAction
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.SpecialCycleEvent

object CheckContentDataBuilder :
    Function6<SpecialCycleEvent, Pair<AppAction?, Boolean>, Boolean?, Boolean?, Any, Boolean, HomeViewModel.CheckContentData> {
    override fun invoke(
        p1: SpecialCycleEvent,
        p2: Pair<AppAction?, Boolean>,
        p3: Boolean?,
        p4: Boolean?,
        p5: Any,
        p6: Boolean
    ): HomeViewModel.CheckContentData {
        // p3 and p4 must be non-null; a null value throws a NullPointerException here.
        // A link result without an action still travels in the pair; ContentCheckHandler checks it.
        return HomeViewModel.CheckContentData(p1, p2 as Pair<AppAction, Boolean>, p3!!, p4!!, p5 as List<Device>, p6)
    }
}
