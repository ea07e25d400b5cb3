package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as WireName

enum class PreparationForConceptionType {

    @WireName(name = "lifestyle-changes") LIFESTYLE_CHANGES,
    @WireName(name = "medical-check-up") MEDICAL_CHECK_UP,
    @WireName(name = "alternative-medicine") ALTERNATIVE_MEDICINE,
    /**
     * The wire name spells "havent" while the constant spells HAVE_NOT.
     */
    @WireName(name = "havent-made-changes") HAVE_NOT_MADE_CHANGES
}
