/*
 * Groups BundleItem entries under a group name and description, defaulting to empty text and an
 * empty list.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class BundleItemGroup(
    val description: String = "",
    val group: String = "",
    val content_list: List<BundleItem> = emptyList()
) : Serializable
