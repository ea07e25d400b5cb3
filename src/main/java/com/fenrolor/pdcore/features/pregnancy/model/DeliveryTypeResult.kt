/*
 * Delivery methods that a pregnancy outcome can report in PregnancyResult.
 */
package com.fenrolor.pdcore.features.pregnancy.model

enum class DeliveryTypeResult {
    VAGINAL_BIRTH,
    CESAREAN_SECTION,
}
