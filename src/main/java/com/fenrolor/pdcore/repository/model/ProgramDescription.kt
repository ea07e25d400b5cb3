/*
 * Holds a program's display name and the emoji shown with it, both required.
 */
package com.fenrolor.pdcore.repository.model

data class ProgramDescription(
    val name: String,
    val emoji: String,
)
