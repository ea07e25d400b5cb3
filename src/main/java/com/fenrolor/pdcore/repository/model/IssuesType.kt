package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

/**
 * Moshi uses the hyphenated names below in JSON, not the constant names.
 */
enum class IssuesType {
    @Json(name = "falling-asleep")
    FALLING_ASLEEP, // Falling asleep
    @Json(name = "disturbed-sleep")
    DISTURBED_SLEEP, // Disturbed sleep
    @Json(name = "waking-up-tired")
    WAKING_UP_TIRED, // Waking up tired
    @Json(name = "none-of-the-above")
    NONE_OF_THE_ABOVE, // None of the above
}
