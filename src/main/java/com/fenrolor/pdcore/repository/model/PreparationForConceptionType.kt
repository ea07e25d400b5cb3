/*
 * Conception preparation answers; HAVE_NOT_MADE_CHANGES is encoded as "havent-made-changes", so
 * its Kotlin name and JSON string differ.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class PreparationForConceptionType {

    @Json(name = "lifestyle-changes") LIFESTYLE_CHANGES,
    @Json(name = "medical-check-up") MEDICAL_CHECK_UP,
    @Json(name = "alternative-medicine") ALTERNATIVE_MEDICINE,
    @Json(name = "havent-made-changes") HAVE_NOT_MADE_CHANGES
}
