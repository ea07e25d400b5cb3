/*
 * Supplement answers whose Moshi names are hyphenated strings; changing a @Json name changes what
 * is parsed.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class PrenatalVitaminsAndSupplementsType {

    @Json(name = "vit-complex") VIT_COMPLEX,
    @Json(name = "folic-acid")  FOLIC_ACID,
    @Json(name = "dont-take-supplements")  DONT_TAKE_SUPPLEMENTS
}
