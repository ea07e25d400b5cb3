/*
 * Immutable, Serializable record for one bundle entry; every field defaults to an empty string.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Extra JSON keys are ignored rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BundleItem(
        val id: String = "",
        val short: String = "",
        val title: String = "",
        val type: String = "",
        val url_thumb: String = "") : Serializable
