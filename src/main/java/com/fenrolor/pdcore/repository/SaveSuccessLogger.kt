/*
 * Success listener for the batch save of migrated note events: it logs the saved events and only
 * then updates the events version.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.NotesEvent

internal class SaveSuccessLogger(
    private val repository: MigrationRepositoryImpl,
    private val migrated: List<NotesEvent>
): (Void?) -> Unit {
    override fun invoke(result: Void?) {
        with(repository) {
            log().info("Save all for $migrated successful!")
            updateEventsVersion()
        }
    }
}
