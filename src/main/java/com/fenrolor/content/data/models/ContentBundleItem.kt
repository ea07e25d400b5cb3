/*
 * Immutable row record where only title and subtitle are required, the header flag defaults to
 * false and every other field defaults to null.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class ContentBundleItem(
    val isGroupHeader: Boolean = false,
    val id: String? = null,
    val type: String? = null,
    val thumbnailUrl: String? = null,
    val title: String,
    val subtitle: String,
    val duration: Int? = null
) : Serializable
