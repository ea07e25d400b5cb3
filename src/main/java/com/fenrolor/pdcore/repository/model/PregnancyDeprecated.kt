/*
 * Legacy pregnancy shape, read by Pregnancy.from, which turns endDate into the due date.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.LocalDate

@Deprecated("Use only for migration from legacy model")
data class PregnancyDeprecated(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val isActive: Boolean,
    val conceptionTypeDeprecated: ConceptionTypeDeprecated,
)
