package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as WireName

enum class YesHeardNoType {
    /**
     * Wire value is capitalised, unlike the lowercase hyphenated names below.
     */
    @WireName(name = "Yes")
    YES,

    @WireName(name = "heard-but-dont")
    HEARD_BUT_DONT,

    @WireName(name = "dont-know-what-a-fertile-window-is")
    DONT_KNOW_WHAT_IT_IS,
}
