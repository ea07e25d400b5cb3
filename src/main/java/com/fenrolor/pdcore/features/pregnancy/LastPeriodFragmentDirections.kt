/*
 * Builds the navigation action from the last-period screen to confirmation by wrapping the
 * arguments in LastPeriodToConfirmDirection; the private constructor leaves only the companion
 * factory.
 */
package com.fenrolor.pdcore.features.pregnancy

class LastPeriodFragmentDirections private constructor() {
  companion object {
    /**
     * Callers may omit the last two arguments, which then default to 0 and true.
     */
    public fun toConfirm(
        date: org.joda.time.LocalDate,
        type: com.fenrolor.pdcore.features.pregnancy.PregnancyStartMethod,
        ageOfEmbryo: kotlin.Int = 0,
        hideActivityProgress: kotlin.Boolean = true
    ): androidx.navigation.NavDirections =
        LastPeriodToConfirmDirection(date, type, ageOfEmbryo, hideActivityProgress)
  }
}
