/*
 * A titled, serializable section holding a list of items, whose type is a free-form string.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * JSON fields with no matching property are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Section(
    val id: String = "",
    var title: String? = null,
    var type: String = "",
    val item_show_count: Int? = null,
    val backgroundImage: String? = null,
    val items: List<SectionItem> = emptyList()
) : Serializable
