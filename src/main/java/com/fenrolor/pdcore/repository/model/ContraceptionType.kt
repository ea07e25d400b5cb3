package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as ValueName

/**
 * ValueName texts are lowercase snake_case, unlike AssistedReproductionProcedureType's capitalized
 * phrases.
 */
enum class ContraceptionType {
    @ValueName(name = "contraceptive_pill") CONTRACEPTIVE_PILL,
    @ValueName(name = "contraceptive_patch") CONTRACEPTIVE_PATCH,
    @ValueName(name = "intrauterine_device") INTRAUTERINE_DEVICE,
    @ValueName(name = "vaginal_ring") VAGINAL_RING,
    @ValueName(name = "other") OTHER,
    @ValueName(name = "none") NONE
}
