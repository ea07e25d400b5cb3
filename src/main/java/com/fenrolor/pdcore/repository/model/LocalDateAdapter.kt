/*
 * Converts Joda LocalDate values to and from JSON strings for Moshi, using the shared isoFormatter
 * and isoFormat helpers.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.pdcore.utils.isoFormat
import com.fenrolor.pdcore.utils.isoFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.LocalDate

class LocalDateAdapter {

	/**
	 * Moshi calls this when reading a JSON string where a LocalDate is expected.
	 */
	@FromJson
	fun fromJson(value: String): LocalDate {
		return isoFormatter.parseLocalDate(value)
	}

	@ToJson
	fun toJson(value: LocalDate): String {
		return value.isoFormat()
	}

}
