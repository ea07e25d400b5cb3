package com.fenrolor.pdcore.features.cyclephase

/**
 * Declaration order fixes the ordinals, so inserting a constant shifts every later ordinal.
 */
enum class CyclePhaseType {
    NoData,           // Not enough data to resolve a phase
    PostPartum,       // Last 6 weeks post partum
    PostPartumLimbo,  // Limbo state -> after 6 weeks post partum

    Period, PredictedPeriodLate,
    FertileOvulation,
    FertilePreOvulation,
    FertilePostOvulation,
    Follicular, Luteal
}
