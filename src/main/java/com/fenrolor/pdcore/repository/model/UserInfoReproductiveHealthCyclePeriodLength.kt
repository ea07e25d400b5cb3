/*
 * Holds default cycle and period lengths as non-null whole numbers.
 */
package com.fenrolor.pdcore.repository.model

data class UserInfoReproductiveHealthCyclePeriodLength(
    val cycleLengthDefault: Int,
    val periodLengthDefault: Int
)
