/*
 * Health goal answers, each mapped to the string resource id of its label.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

/**
 * Declaration order fixes each ordinal, so inserting a constant shifts the ordinals after it.
 */
enum class HealthGoal(val stringId: Int) : Serializable {
    REGULATE_CYCLE_NATURALLY(AppResources.string.ob_health_goal_regulate_cycle),
    GET_IN_BETTER_SHAPE(AppResources.string.ob_health_goal_better_shape),
    GET_TO_HEALTHY_WEIGHT(AppResources.string.ob_health_goal_healthy_weight),
    HEALTHIEST_LIFE_POSSIBLE(AppResources.string.ob_health_goal_healthiest_life)
}
