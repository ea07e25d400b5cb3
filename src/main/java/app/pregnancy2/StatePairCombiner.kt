/*
 * Pairs a non-null data state with a nullable auth state and returns both unchanged; as an object
 * it is one shared instance with no state.
 */
package app.pregnancy2

import app.settings.ui.AuthState
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel

object StatePairCombiner:
    Function2<ReproductiveHealthViewModel.DataState, AuthState?, Pair<ReproductiveHealthViewModel.DataState, AuthState?>>
{
    override fun invoke(state: ReproductiveHealthViewModel.DataState, p2: AuthState?):
            Pair<ReproductiveHealthViewModel.DataState, AuthState?>
    {
        return Pair(state,p2)
    }

}
