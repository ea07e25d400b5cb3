/*
 * Birth-related symptoms, which Moshi reads and writes by the lower camel case @Json names.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class PregnancySymptom {

    @Json(name = "episiotomy") EPISIOTOMY,
    @Json(name = "perinealTears") PERINEAL_TEARS,
    @Json(name = "birthCanalInjury") BIRTH_CANAL_INJURY
}
