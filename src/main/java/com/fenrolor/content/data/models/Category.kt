/*
 * Category record with an id, a title and a Section list, all defaulting to empty; unknown JSON
 * keys are ignored.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Category(
    val category_id: String = "",
    val title: String = "",
    val sections: List<Section> = emptyList()
) : Serializable
