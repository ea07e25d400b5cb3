/*
 * Maps each cycle-symptom choice to the exact text Moshi reads and writes.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class SymptomsType {
    @Json(name = "Painful cramps")
    PAINFUL_CRAMPS,

    @Json(name = "Strong PMS")
    STRONG_PMS,

    @Json(name = "Heavy menstrual flow")
    HEAVY_MENSTRUAL_FLOW,

    @Json(name = "Other")
    OTHER,

    @Json(name = "I don\u2019t experience any cycle related symptoms")
    NONE
}
