package app.onboarding.util

import kotlin.math.pow

object OnboardingUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. 0.456 to 0.46 for 2.
     */
    @JvmStatic
    fun roundToDecimals(value: Double, decimals: Int): Double {
        val factor = 10.0.pow(decimals)
        return Math.round(value * factor) / factor
    }
}
