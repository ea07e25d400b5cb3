package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as ValueName

/**
 * ValueName texts are camelCase, unlike constant names, e.g. EMBRIO_TRANSFER becomes
 * embrioTransfer.
 */
enum class ConceptionType {
    @ValueName(name = "ivf")
    IVF,
    @ValueName(name = "punction")
    PUNCTION,
    @ValueName(name = "embrioTransfer")
    EMBRIO_TRANSFER,
    @ValueName(name = "natural")
    NATURAL
}
