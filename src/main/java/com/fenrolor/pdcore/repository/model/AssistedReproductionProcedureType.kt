package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

/**
 * Each constant is paired with its @Json name, a capitalized phrase.
 */
enum class AssistedReproductionProcedureType {
    @Json(name = "Timed intercourse") TIMED_INTERCOURSE,
    @Json(name = "Assisted reproductive technology") ASSISTED_REPRODUCTIVE_TECHNOLOGY,
    @Json(name = "Other") OTHER,
    @Json(name = "None") NONE
}
