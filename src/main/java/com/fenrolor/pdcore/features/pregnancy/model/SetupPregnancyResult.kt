/*
 * A serializable setup result; the due-date method, due date and embryo age may each be null.
 */
package com.fenrolor.pdcore.features.pregnancy.model

import java.io.Serializable
import org.joda.time.LocalDate

data class SetupPregnancyResult(
    val dueDateBy: DueDateCalculatedBy?,
    val dueDate: LocalDate?,
    val ageOfEmbryo: Int?
) : Serializable {}
