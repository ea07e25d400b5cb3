/*
 * Selector that takes the recorded period ranges from reproductive data, as a sorted map from each
 * start date to its end date.
 */
package com.fenrolor.pdcore.features.temperature

import com.fenrolor.pdcore.repository.ReproductiveData
import org.joda.time.LocalDate
import java.util.TreeMap

object PeriodsSelector : (ReproductiveData) -> TreeMap<LocalDate, LocalDate> {
    override fun invoke(reproductiveData: ReproductiveData): TreeMap<LocalDate, LocalDate> {
        return reproductiveData.periods
    }
}
