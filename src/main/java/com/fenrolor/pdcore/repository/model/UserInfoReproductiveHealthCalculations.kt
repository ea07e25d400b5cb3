/*
 * Holds a predicted cycle length and a predicted period length as whole numbers.
 */
package com.fenrolor.pdcore.repository.model

data class UserInfoReproductiveHealthCalculations(
    val cycleLengthPredicted: Int,
    val periodLengthPredicted: Int
)
