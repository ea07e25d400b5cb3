/*
 * Descriptions of stress level, each with the resource id of its label text.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

/**
 * Constant names are longer than their resource names, and stringId, not the name, selects the
 * shown text.
 */
enum class StressLevel(val stringId: Int) : Serializable {
    OFTEN_STRESSED_AND_OVERWHELMED(AppResources.string.ob_stress_often_overwhelmed),
    STRESSED_AT_WORK_RELAXED_AT_HOME(AppResources.string.ob_stress_work_relaxed_at_home),
    STRESSED_MORE_AT_HOME_THAN_AT_WORK(AppResources.string.ob_stress_home_more_than_work),
    NORMAL(AppResources.string.ob_stress_normal),
    DO_NOT_FEEL_STRESSED(AppResources.string.ob_stress_not_particularly)
}
