/*
 * Builds LiveData views of daily temperature aggregates from Firestore. It passes ISO-formatted
 * dates to the service, which supplies the document or query that the native LiveData wrappers
 * then observe.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate
import com.fenrolor.pdcore.utils.DocumentLiveDataNative
import com.fenrolor.pdcore.utils.QueryLiveDataNative
import com.fenrolor.pdcore.utils.isoFormat
import org.joda.time.LocalDate

@Suppress("UNCHECKED_CAST")
class TemperatureRepositoryImpl(private val firestoreService: FirestoreService) :
    TemperatureRepository {

    override fun getDailyAggregate(date: LocalDate): LiveData<TemperatureDailyAggregate?> {
        // The unchecked cast narrows the wrapper to the nullable aggregate type the interface
        // declares; the class-level suppression covers it.
        return DocumentLiveDataNative(
            firestoreService.temperatureDailyAggregate(date.isoFormat()),
            TemperatureDailyAggregate::class.java,
            true
        ) as LiveData<TemperatureDailyAggregate?>
    }

    override fun getDailyAggregateForPeriod(start: LocalDate, end: LocalDate):
        LiveData<List<TemperatureDailyAggregate>> {

        // Both bounds are formatted the same way before the service builds the query.
        val documentList = firestoreService.temperatureDailyAggregateCollection(
            start.isoFormat(), end.isoFormat()
        )

        return QueryLiveDataNative(documentList, TemperatureDailyAggregate::class.java)
    }
}
