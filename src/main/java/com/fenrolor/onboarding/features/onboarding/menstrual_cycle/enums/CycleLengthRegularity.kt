/*
 * Cycle-length modes passed as a navigation argument between the menstrual-cycle screens.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums

enum class CycleLengthRegularity {
    REGULAR,
    MIN,
    MAX
}
