/*
 * Holds one pregnancy week as parsed from JSON, with the weight_gram and length_cm keys mapped to
 * nullable fields.
 */
package com.fenrolor.cyclephase.pregnancy

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal data class PregnancyWeekInfoModel(
    val week: Int,
    val title: String,
    val info: String,
    @Json(name = "weight_gram") val weightGram: List<Float>?,
    @Json(name = "length_cm") val lengthCentimeters: Float?
)
