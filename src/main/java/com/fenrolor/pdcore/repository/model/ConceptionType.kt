package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

/**
 * @Json names are camelCase, unlike constant names, e.g. EMBRIO_TRANSFER becomes
 * embrioTransfer.
 */
enum class ConceptionType {
    @Json(name = "ivf")
    IVF,
    @Json(name = "punction")
    PUNCTION,
    @Json(name = "embrioTransfer")
    EMBRIO_TRANSFER,
    @Json(name = "natural")
    NATURAL
}
