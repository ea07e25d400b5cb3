package com.fenrolor.cyclephase.pregnancy

import androidx.annotation.Keep
import com.squareup.moshi.Json as p_2

/**
 * Weight and length are nullable, so weeks without them still parse.
 */
@Keep
internal data class PregnancyWeekInfoModel(
    val week: Int,
    val title: String,
    val info: String,
    @p_2(name = "weight_gram") val weightGram: List<Float>?,
    @p_2(name = "length_cm") val lengthCentimeters: Float?
)
