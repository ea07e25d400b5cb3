package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as ValueName

/**
 * Each constant is paired with its ValueName text, a capitalized phrase.
 */
enum class AssistedReproductionProcedureType {
    @ValueName(name = "Timed intercourse") TIMED_INTERCOURSE,
    @ValueName(name = "Assisted reproductive technology") ASSISTED_REPRODUCTIVE_TECHNOLOGY,
    @ValueName(name = "Other") OTHER,
    @ValueName(name = "None") NONE
}
