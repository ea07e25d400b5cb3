/*
 * Maps each trying-to-conceive duration to its Moshi JSON string; the three middle ranges are bare
 * month spans such as "1-3".
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class TryingToConcieveType {
    @Json(name = "trying-to-concieve-starting")
    STARTING,

    @Json(name = "1-3")
    ONE_THREE_MONTHS,

    @Json(name = "3-6")
    THREE_SIX_MONTHS,

    @Json(name = "6-12")
    SIX_TWELVE_MONTHS,

    @Json(name = "trying-to-concieve-over-a-year")
    OVER_A_YEAR
}
