/*
 * Reads one day's heart-rate aggregate by wrapping the Firestore document for that date in
 * DocumentLiveDataNative.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.HeartRateDailyAggregate
import com.fenrolor.pdcore.utils.DocumentLiveDataNative
import com.fenrolor.pdcore.utils.isoFormat
import org.joda.time.LocalDate

@Suppress("UNCHECKED_CAST")
class HeartRateRepositoryImpl(private val firestoreService: FirestoreService) : HeartRateRepository {
    override fun getDailyAggregate(date: LocalDate): LiveData<HeartRateDailyAggregate?> {
        // The date becomes the document id through isoFormat. The result is cast unchecked to the
        // nullable LiveData type, which the class-level suppression covers.
        return DocumentLiveDataNative(
            firestoreService.heartRateDailyAggregate(date = date.isoFormat()),
            HeartRateDailyAggregate::class.java,
            true,
        ) as LiveData<HeartRateDailyAggregate?>
    }
}
