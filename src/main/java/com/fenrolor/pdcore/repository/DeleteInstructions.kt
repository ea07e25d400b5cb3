/*
 * Tells what to delete: either everything, or only the listed categories of plain or encrypted
 * cycle, pregnancy or note-event data.
 */
package com.fenrolor.pdcore.repository

sealed class DeleteInstructions {
    object All : DeleteInstructions()
    data class Specific(val categories: List<Category>) : DeleteInstructions()

    enum class Category {
        CYCLE,
        PREGNANCY,
        NOTE_EVENTS,
        CYCLE_ENCRYPTED,
        PREGNANCY_ENCRYPTED,
        NOTE_EVENTS_ENCRYPTED
    }
}
