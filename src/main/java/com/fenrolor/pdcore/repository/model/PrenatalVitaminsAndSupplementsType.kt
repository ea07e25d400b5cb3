package com.fenrolor.pdcore.repository.model

import ea.WireName

enum class PrenatalVitaminsAndSupplementsType {

    @WireName("vit-complex") VIT_COMPLEX,
    @WireName("folic-acid")  FOLIC_ACID,
    /**
     * The opt-out answer, listed alongside the actual supplement types.
     */
    @WireName("dont-take-supplements")  DONT_TAKE_SUPPLEMENTS
}
