package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as WireName

enum class PrenatalVitaminsAndSupplementsType {

    @WireName(name = "vit-complex") VIT_COMPLEX,
    @WireName(name = "folic-acid")  FOLIC_ACID,
    /**
     * The opt-out answer, listed alongside the actual supplement types.
     */
    @WireName(name = "dont-take-supplements")  DONT_TAKE_SUPPLEMENTS
}
