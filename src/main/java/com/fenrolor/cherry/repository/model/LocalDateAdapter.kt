/*
 * Converts Joda LocalDate values to and from JSON strings for Moshi, parsing with isoFormatter and
 * writing with isoFormat, so dates are stored as text.
 */
package com.fenrolor.cherry.repository.model

import com.fenrolor.pdcore.utils.isoFormat
import com.fenrolor.pdcore.utils.isoFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.LocalDate

class LocalDateAdapter {

    @FromJson
    fun fromJson(value: String): LocalDate {
        // Input that the ISO formatter cannot parse throws.
        return isoFormatter.parseLocalDate(value)
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        return value.isoFormat()
    }
}
