/*
 * Serializable record tying an id and info to a group's name and description.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class ContentExerciseWithGroup(
    val id: String,
    val info: String,
    val group_name: String,
    val group_description: String,
) : Serializable
