/*
 * Results of validatePeriods; each value other than Valid names the first rule that failed.
 */
package com.fenrolor.pdcore.viewmodel

enum class ValidationResult {
    PeriodStartInFuture,
    PeriodAreTheSame,
    EndBeforeStart,
    NoPeriodsLoaded,
    MissingOldPeriod,
    OverlappingPeriods,
    PeriodTooLong,
    Valid
}
