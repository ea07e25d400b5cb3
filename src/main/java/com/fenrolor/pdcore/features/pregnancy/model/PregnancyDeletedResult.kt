/*
 * A serializable result carrying the start date of a deleted pregnancy.
 */
package com.fenrolor.pdcore.features.pregnancy.model

import java.io.Serializable
import org.joda.time.LocalDate

data class PregnancyDeletedResult(
    val startDate: LocalDate
) : Serializable {}
