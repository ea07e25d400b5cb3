/*
 * Migrates deprecated note events from a query result: decoded events are converted with
 * mapToEvent and batch-saved through the repository. The events version is updated only after a
 * successful save, via SaveSuccessLogger, or at once when nothing is converted. A failed save only
 * logs an error. A null result only logs.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.NotesEventDeprecated
import firestore.QueryResult
import jsonutil.AnnotationSets
import types.TypeFactory

internal class NotesEventMigrationHandler(
    private val repository: MigrationRepositoryImpl
) : (QueryResult?) -> Unit {
    override fun invoke(data: QueryResult?) {
        if (data != null) {

            // Each document's data map is fed to the list adapter as a plain value; a null decode
            // result is treated as an empty list below.
            val listOfNotesEventsDeprecated: List<NotesEventDeprecated>? = repository.moshi.adapter<List<NotesEventDeprecated>>(
                    TypeFactory.listTypeOf(NotesEventDeprecated::class.java),
                    AnnotationSets.EMPTY, null
            ).serializeNulls().fromJsonValue(data.documents.map { it.data })

            val migrated = (listOfNotesEventsDeprecated ?: emptyList()).map {
                it.mapToEvent()
            }
            if (migrated.isNotEmpty()) {
                repository.run {
                    log().info("Migrating Notes Events data: $migrated")
                    batchSave(migrated).addOnSuccessListener(SaveSuccessLogger(repository, migrated)).addOnFailureListener { log().error("Save all for $migrated failed!") }
                }
            } else {
                repository.run {
                    log().info("Nothing to migrate!")
                    updateEventsVersion()
                }
            }
        } else {
            repository.log().info("No note events, all good!")
        }
    }
}
