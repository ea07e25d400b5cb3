/*
 * Pregnancy form state holding both dates plus validity, editability and savability flags.
 */
package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

class PregnancyUpdateState(
    val startDate: LocalDate,
    val finalDate: LocalDate,
    val valid: Boolean,
    val editable: Boolean,
    val savable: Boolean
)
