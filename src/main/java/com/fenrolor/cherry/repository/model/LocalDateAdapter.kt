package com.fenrolor.cherry.repository.model

import com.fenrolor.cherry.util.IsoFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.LocalDate

/**
 * Converts LocalDate to and from an ISO date string.
 */
class LocalDateAdapter {

    @FromJson
    fun fromJson(value: String): LocalDate {
        // Input that IsoFormatter cannot parse throws.
        return IsoFormatter.isoFormatter.parseLocalDate(value)
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        return IsoFormatter.format(value)
    }
}
