/*
 * Holds one action item read from JSON, where unknown properties are ignored. Every field except
 * target has a default, so target must always be given.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Action(
    val action: String = "",
    val button_title: String = "",
    val description: String = "",
    val short: String = "",
    val target: String,
    val title: String = "",
    val url_thumb: String ="",
) : Serializable
