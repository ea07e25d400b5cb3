/*
 * Describes one daily content card; all five fields are required and have no defaults.
 */
package com.fenrolor.content.data.models

data class ForYouDailyContentItem(
    val id: String,
    val type: ContentType,
    val title: String,
    val subtitle: String,
    val image: String
)
