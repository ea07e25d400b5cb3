/*
 * Lists the three answers to a fertile-window question, each read by Moshi from a fixed JSON
 * string.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class YesHeardNoType {
    /**
     * Moshi matches these names exactly, including case.
     */
    @Json(name = "Yes")
    YES,

    @Json(name = "heard-but-dont")
    HEARD_BUT_DONT,

    @Json(name = "dont-know-what-a-fertile-window-is")
    DONT_KNOW_WHAT_IT_IS,
}
