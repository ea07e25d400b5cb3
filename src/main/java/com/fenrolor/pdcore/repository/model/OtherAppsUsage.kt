package com.fenrolor.pdcore.repository.model

import ea.Json

enum class OtherAppsUsage {
    @Json(name = "Flo") FLO,
    @Json(name = "Clue") CLUE,
    @Json(name = "Ovia") OVIA,
    @Json(name = "Other") OTHER,
    @Json(name = "None") NONE
}
