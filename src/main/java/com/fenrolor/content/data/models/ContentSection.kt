/*
 * Describes one content section; its title, item_show_count and backgroundImage may each be null.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class ContentSection(
    val id: String,
    val title: String?,
    val type: String,
    val item_show_count: Int?,
    val backgroundImage: String?
) : Serializable
