/*
 * Defines a serializable content record in which every field except id, type, url_thumb,
 * url_thumb_small, category and section has a default, plus a factory that builds a placeholder
 * "show more" entry.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

/**
 * As a data class, equality and hashCode compare every constructor field, so two show-more items
 * are equal only if they share section, category, title and description.
 */
data class ContentItem(
    val id: String,
    val firebase_for_user: Boolean = false,
    val firebase_path: String = "",
    val difficulty: String = "",
    val exercises: Int = 0,
    val free: Boolean = true,
    val locked: Boolean = false,
    val likes: String = "",
    val duration: String = "",
    val short_info: String = "",
    val tag: String = "",
    val title: String = "",
    val type: String,
    val url_thumb: String,
    val url_thumb_small: String,
    val liked_by_user: Boolean = false,
    val category: String,
    val section: String,
    val description: String?=null,
    val action: String = "",
    val button_title: String = "",
    val target: String = "",
    val intensity: String? = null
) : Serializable {
    companion object {
        /**
         * Every show-more item gets the same id "show_more", so id alone does not tell them apart
         * across sections. The label is its title; it has no image.
         */
        fun createShowMoreItem(section_id: String, category: String, title: String, description: String): ContentItem {
            // Every argument not passed here keeps its default, so the item is free, unlocked, has
            // zero exercises and a null intensity.
            return ContentItem(
                id = "show_more",
                type = "show_more",
                title = title,
                url_thumb = "",
                url_thumb_small = "",
                category = category,
                section = section_id,
                description = description
            )
        }
    }
}
