/*
 * Carries a computed BMI, a target weight, and recommended BMI and weight ranges as pairs.
 */
package com.fenrolor.pdcore.viewmodel

import kotlin.Pair

data class BmiCalculations(
    val bmi: Double,
    val targetWeight: Double,
    val recommendedBmi: Pair<Double, Double>,
    val recommendedWeight: Pair<Double, Double>,
)
