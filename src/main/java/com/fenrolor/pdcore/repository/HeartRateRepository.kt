/*
 * Exposes one day's heart-rate daily aggregate as LiveData whose value may be null.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.HeartRateDailyAggregate
import org.joda.time.LocalDate

interface HeartRateRepository {
    fun getDailyAggregate(date: LocalDate): LiveData<HeartRateDailyAggregate?>
}
