/*
 * Filters emoticon groups by a search string and returns one SearchResult per matching group, in
 * input order. Item names are checked first; if none match, the group name is checked. An empty
 * search returns every group with all of its items.
 */
package com.fenrolor.pdcore.features.noteemoticons

import android.content.Context
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import androidx.core.content.ContextCompat

internal fun noteEmoticonSearch(
    context: Context,
    searchValue: String,
    groups: List<NoteEmoticonGroup>
) = mutableListOf<SearchResult>().apply {
    groups.forEach { group ->
        val result = if (searchValue.isNotEmpty()) {
            group.items
                .filter { noteEmoticon ->
                    ContextCompat.getString(context, noteEmoticon.name).contains(searchValue)
                }
                .ifEmpty {
                    val value = ContextCompat.getString(context, group.nameResourceId)
                    if (value.contains(searchValue)) {
                        group.items
                    } else {
                        null
                    }
                }
                ?.takeIf {
                    // exclude frequently added value from search results
                    group.id != SymptomGroupId.FrequentlyAddedItem
                }?.let {
                    SearchResult(
                        group = group,
                        itemsToShow = it
                    )
                }
        } else {
            // The FrequentlyAddedItem exclusion applies only in the search branch, so an empty
            // search still includes that group.
            SearchResult(group, group.items)
        }

        // A null result means the group had no match or was the excluded frequently added group,
        // so nothing is added for it.
        result?.let { add(it) }
    }
}
