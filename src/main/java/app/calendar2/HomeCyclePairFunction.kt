/*
 * Packs a possibly null home state and a cycle state into one Pair, the shape branch 2 of
 * CalendarFragmentLambda reads.
 */
package app.calendar2

import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.HomeDataState

object HomeCyclePairFunction : (HomeDataState?, TormeRiaDataState) -> Pair<HomeDataState?, TormeRiaDataState> {
    override fun invoke(homeDataState: HomeDataState?, tormeRiaDataState: TormeRiaDataState) =
        Pair(homeDataState, tormeRiaDataState)
}
