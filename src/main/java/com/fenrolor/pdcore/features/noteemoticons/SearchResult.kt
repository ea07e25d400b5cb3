/*
 * Pairs a group with the subset of its items a search matched.
 */
package com.fenrolor.pdcore.features.noteemoticons

internal data class SearchResult(
    val group: NoteEmoticonGroup,
    val itemsToShow: List<NoteEmoticon>
)
