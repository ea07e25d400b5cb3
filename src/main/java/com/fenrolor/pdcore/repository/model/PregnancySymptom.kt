package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as WireName

/**
 * Wire names are camelCase, unlike the hyphenated ones in other enums.
 */
enum class PregnancySymptom {

    @WireName(name = "episiotomy") EPISIOTOMY,
    @WireName(name = "perinealTears") PERINEAL_TEARS,
    @WireName(name = "birthCanalInjury") BIRTH_CANAL_INJURY
}
