/*
 * Birth complications that can be listed in PregnancyResult's symptomDeliveryTypes.
 */
package com.fenrolor.pdcore.features.pregnancy.model

enum class SymptomDeliveryTypeResult {
    EPISIOTOMY,
    PERINEAL_TEARS,
    INJURY_OF_BIRTH_CANAL,
}
