package com.fenrolor.pdcore.repository.model

import ea.WireName

enum class PreparationForConceptionType {

    @WireName("lifestyle-changes") LIFESTYLE_CHANGES,
    @WireName("medical-check-up") MEDICAL_CHECK_UP,
    @WireName("alternative-medicine") ALTERNATIVE_MEDICINE,
    /**
     * The wire name spells "havent" while the constant spells HAVE_NOT.
     */
    @WireName("havent-made-changes") HAVE_NOT_MADE_CHANGES
}
