/*
 * Pairs a name with an integer level; nothing restricts the level's range.
 */
package com.fenrolor.pdcore.repository.model

data class ItemLevel (
        val name:String,
        val level:Int
)
