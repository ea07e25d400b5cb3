/*
 * Category payload whose sections and items lists are var, so they can be swapped after
 * construction, while title may be null.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class ContentCategoryData(
    val category_id: String,
    val subscriber: Boolean,
    val hasOnboardingData: Boolean,
    var sections: List<ContentSection>,
    var items: List<ContentItem>,
    val title: String?
) : Serializable
