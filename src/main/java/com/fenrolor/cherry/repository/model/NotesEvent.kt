/*
 * A dated notes record where every field except date may be null, and isEmpty treats null the same
 * as the field's default.
 */
package com.fenrolor.cherry.repository.model

import org.joda.time.LocalDate

data class NotesEvent(
    val date: LocalDate,

    val note: String? = "",
    val flow: Int? = 0,
    val moods: List<Int>? = emptyList(),

    val symptoms: List<Int>? = emptyList(),

    val contraceptive_pill: Boolean? = false,

    val sex_type: Int? = 0,

    val weight: Float? = null,
    val temperature: Float? = null
) {

    // true when every field is unset or holds its default value
    fun isEmpty(): Boolean {
        // Blank text counts as unset, so a note of only spaces with flow = 0 and sex_type = null
        // still makes the event empty; pill false and null both pass.
        return note.isNullOrBlank() &&
            (flow == null || flow == 0) &&
            (moods.isNullOrEmpty()) &&
            (symptoms.isNullOrEmpty()) &&
            (contraceptive_pill != true) &&
            (sex_type == null || sex_type == 0) &&
            (weight == null) &&
            (temperature == null)
    }
}
