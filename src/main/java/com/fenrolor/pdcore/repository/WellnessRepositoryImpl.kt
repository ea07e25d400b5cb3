/*
 * Serves daily wellness aggregates by observing the document whose path is built from the date
 * formatted with isoFormat.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.WellnessDailyAggregate
import com.fenrolor.pdcore.utils.DocumentLiveDataNative
import com.fenrolor.pdcore.utils.isoFormat
import org.joda.time.LocalDate

@Suppress("UNCHECKED_CAST")
class WellnessRepositoryImpl(
    private val firestoreService: FirestoreService,
) : WellnessRepository {
    /**
     * The unchecked cast only retypes the result as nullable, which the class-level suppression
     * permits.
     */
    override fun getDailyAggregate(date: LocalDate): LiveData<WellnessDailyAggregate?> =
        DocumentLiveDataNative(
            firestoreService.wellnessDailyAggregate(date.isoFormat()),
            WellnessDailyAggregate::class.java,
            true
        ) as LiveData<WellnessDailyAggregate?>
}
