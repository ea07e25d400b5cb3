package app.home

import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.DataState
import com.fenrolor.pdcore.viewmodel.HomeDataState

/**
 * Combines the home, cycle log and notes states.
 * Returns [Triple] with each state.
 */
object HomeCycleNotesCombiner : Function3<HomeDataState?, TormeRiaDataState, DataState, Triple<HomeDataState?, TormeRiaDataState, DataState>> {
    /**
     * Only bundles the three states without merging them. homeState may be null and is passed
     * through as is.
     */
    override fun invoke(homeState: HomeDataState?, cycleState: TormeRiaDataState, notesState: DataState): Triple<HomeDataState?, TormeRiaDataState, DataState> {
        return Triple(homeState, cycleState, notesState)
    }
}
