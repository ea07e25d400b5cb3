/*
 * Lists contraception methods that Moshi reads and writes by their @Json names.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

/**
 * @Json names are lowercase snake_case, unlike AssistedReproductionProcedureType's capitalized
 * phrases.
 */
enum class ContraceptionType {
    @Json(name = "contraceptive_pill") CONTRACEPTIVE_PILL,
    @Json(name = "contraceptive_patch") CONTRACEPTIVE_PATCH,
    @Json(name = "intrauterine_device") INTRAUTERINE_DEVICE,
    @Json(name = "vaginal_ring") VAGINAL_RING,
    /**
     * Lowercase 'other' and 'none' here, whereas AssistedReproductionProcedureType uses 'Other'
     * and 'None'.
     */
    @Json(name = "other") OTHER,
    @Json(name = "none") NONE
}
