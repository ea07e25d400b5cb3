package app.pregnancy

import B5.g_2
import app.onboarding.util.OnboardingUtils
import com.fenrolor.cyclephase.pregnancy.PregnancyWeekInfoModel
import ea.L_2
import ea.f_2
import ea.t_2

object PregnancyWeekAdapters {
    /**
     * This is built once, on first access to the object. It is an adapter for a list of
     * PregnancyWeekInfoModel.
     */
    val adapter: t_2 = L_2(
        g_2(3).apply { h(f_2(5)) }
    ).c(
        OnboardingUtils.parameterizedListType(PregnancyWeekInfoModel::class.java),
        ga.f_2.a,
        null
    )
}
