/*
 * Pairs an action type string with optional details; unknown JSON properties are skipped.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class InsightAction(
    val info: InsightActionInfo? = null,
    val type: String = ""
)
