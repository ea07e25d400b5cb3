/*
 * Lists the cycle phases used to group common symptoms, including a late-period state.
 */
package com.fenrolor.pdcore.features.cyclephase

enum class CommonSymptomsType {
    PERIOD,
    FOLLICULAR,
    PRE_OVULATION,
    OVULATION,
    POST_OVULATION,
    LUTHEAL,
    PERIOD_LATE
}
