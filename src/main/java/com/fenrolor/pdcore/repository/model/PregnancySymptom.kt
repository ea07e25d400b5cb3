package com.fenrolor.pdcore.repository.model

import ea.WireName

/**
 * Wire names are camelCase, unlike the hyphenated ones in other enums.
 */
enum class PregnancySymptom {

    @WireName("episiotomy") EPISIOTOMY,
    @WireName("perinealTears") PERINEAL_TEARS,
    @WireName("birthCanalInjury") BIRTH_CANAL_INJURY
}
