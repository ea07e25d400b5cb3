/*
 * Holds one insight's text, image references, action and premium flag, as read from JSON by
 * Jackson.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped, and only userSubscribed and lightText can change after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InsightModel(
    val action: InsightAction? = null,
    val tagTitle: String? = null,
    val iconImage: String? = null,
    val title: String = "",
    val callToAction: String = "",
    val gradientImage: String? = null,
    val backgroundImage: String? = null,
    val premium: Boolean = false,
    var userSubscribed: Boolean = false,
    var lightText: Boolean = false

)
