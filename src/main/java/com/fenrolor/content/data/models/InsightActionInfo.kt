/*
 * Details for an insight action; when absent from JSON, skipSplash defaults to true and thumbnail
 * to null.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class InsightActionInfo(
    val contentId: String = "",
    val skipSplash: Boolean = true,
    val thumbnail: String? = null,
    val type: String = ""
)
