/*
 * Packs three nullable states into one Triple in argument order, with no checks or changes. The
 * result type is exactly what EditPregnancyStateObserver.invoke takes, so a null third element
 * there pops the back stack.
 */
package app.pregnancy2

import app.settings.ui.AuthState
import com.fenrolor.pdcore.viewmodel.PregnancyUpdateState
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel

object TripleCombiner: Function3<ReproductiveHealthViewModel.DataState?,
                            AuthState?,
                            PregnancyUpdateState?,
                            Triple<ReproductiveHealthViewModel.DataState?,
                                    AuthState?,
                                    PregnancyUpdateState?>> {
    override fun invoke(
        p1: ReproductiveHealthViewModel.DataState?,
        p2: AuthState?,
        p3: PregnancyUpdateState?
    ): Triple<ReproductiveHealthViewModel.DataState?, AuthState?, PregnancyUpdateState?> {
        return Triple(p1,p2,p3)
    }

}
