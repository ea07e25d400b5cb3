/*
 * Records which other app the user reports using, including Other and None, as Moshi JSON strings.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class OtherAppsUsage {
    @Json(name = "Flo") FLO,
    @Json(name = "Clue") CLUE,
    @Json(name = "Ovia") OVIA,
    @Json(name = "Other") OTHER,
    @Json(name = "None") NONE
}
