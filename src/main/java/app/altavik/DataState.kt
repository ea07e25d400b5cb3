/*
 * Holds the next predicted period and fertile-window start dates and the day counts until each,
 * all nullable; EMPTY has every field null.
 */
package app.altavik

import org.joda.time.LocalDate

data class DataState(
    val nextPeriodStartsAt: LocalDate?,
    val nextFertileWindowStartsAt: LocalDate?,
    val daysBeforePeriod: Int?,
    val daysBeforeFertileWindow: Int?
) {
    companion object {
        val EMPTY = DataState(
            nextPeriodStartsAt = null,
            nextFertileWindowStartsAt = null,
            daysBeforePeriod = null,
            daysBeforeFertileWindow = null
        )
    }
}
