/*
 * One section entry with an id, a type string and a free flag, read from JSON.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class SectionItem(
    val id: String = "",
    val type: String = "",
    val free: Boolean = false
) : Serializable
