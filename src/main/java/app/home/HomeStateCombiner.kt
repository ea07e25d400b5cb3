/*
 * Packs five values into nested triples so they travel as one. Home state and cycle state stay at
 * the top level, and the descriptive data, the Double and the holiday offer share an inner triple.
 */
package app.home

import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import com.fenrolor.pdcore.viewmodel.HomeDataState
import com.fenrolor.pdcore.viewmodel.IvyStickyDescriptiveData

class HomeStateCombiner : Function5<HomeDataState?, TormeRiaDataState, IvyStickyDescriptiveData, Double, HolidayOffer, Triple<HomeDataState?, TormeRiaDataState, Triple<IvyStickyDescriptiveData, Double, HolidayOffer>>> {

    companion object {
        /**
         * Shared instance: the combiner holds no fields, so one object serves every call.
         */
        val instance = HomeStateCombiner()
    }

    override fun invoke(
        homeState: HomeDataState?,
        cycleState: TormeRiaDataState,
        ivyStickyDescriptiveData: IvyStickyDescriptiveData,
        generatedOn: Double,
        holidayOffer: HolidayOffer
    ): Triple<HomeDataState?, TormeRiaDataState, Triple<IvyStickyDescriptiveData, Double, HolidayOffer>> =
        Triple(homeState, cycleState, Triple(ivyStickyDescriptiveData, generatedOn, holidayOffer))
}
