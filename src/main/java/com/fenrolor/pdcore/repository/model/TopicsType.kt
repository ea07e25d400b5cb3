/*
 * Maps each topic choice to its Moshi JSON string; NONE is written as "none-of-the-above".
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class TopicsType {
    @Json(name = "Mental health")
    MENTAL_HEALTH,

    @Json(name = "Pregnancy")
    PREGNANCY,

    @Json(name = "PCOS")
    PCOS,

    @Json(name = "Relationships")
    RELATIONSHIPS,

    @Json(name = "none-of-the-above")
    NONE
}
