/*
 * Renders a grouped picker for note emoticon items and their intensities, with a search field
 * above the list and a save button pinned to the bottom. Selections, intensities and expanded
 * groups live in local state seeded from the parameters and are edited through each accordion's
 * callbacks. Nothing reaches the caller until save is tapped, when onConfirmClick gets the current
 * selection list and intensity map. updateSelectedItems toggles one id, first clearing its
 * siblings when the parent group allows a single entry.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.compose.components.ButtonGradient
import com.fenrolor.pdcore.features.noteemoticons.CRAMPS
import com.fenrolor.pdcore.features.noteemoticons.DISCHARGE
import com.fenrolor.pdcore.features.noteemoticons.MOODS
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticonGroup
import com.fenrolor.pdcore.features.noteemoticons.SEX
import com.fenrolor.pdcore.features.noteemoticons.SYMPTOMS
import com.fenrolor.pdcore.features.noteemoticons.getParent
import com.fenrolor.pdcore.features.noteemoticons.noteEmoticonSearch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import java.util.UUID

@Composable
fun SymptomLogContent(
    groups: List<NoteEmoticonGroup>,
    selectedItems: List<UUID>,
    selectedIntensities: Map<UUID, Int>,
    onConfirmClick: (List<UUID>, Map<UUID, Int>) -> Unit,
    onInfoClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberSaveable has no keys, so selectedItems and selectedIntensities only seed these
    // values on first composition; later changes to those parameters are not picked up here.
    var currentlySelectedItems by rememberSaveable { mutableStateOf(selectedItems) }
    var currentlySelectedIntensities by rememberSaveable {
        mutableStateOf(selectedIntensities)
    }
    // Uses plain remember, unlike the selection state, so the query is not held in saveable state.
    var searchValue by remember { mutableStateOf("") }

    ConstraintLayout(
        modifier = modifier
    ) {
        val (searchField, list, saveButton, noSearchResults) = createRefs()

        // The change handler drops leading whitespace and turns newlines into spaces, so typing "
        // a\nb" stores "a b". Wrapping it in remember passes the same lambda instance on every
        // recomposition.
        SearchTextField(
            searchValue = searchValue,
            onSearchValueChange = remember {
                { newValue: String ->
                    searchValue = newValue.trimStart().replace("\n", " ")
                }
            },
            modifier = Modifier.constrainAs(searchField) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        // Every group starts expanded because the initial list holds all group ids; onToggleExpand
        // then adds or removes single ids.
        var expandedGroups by rememberSaveable {
            mutableStateOf(groups.map { it.id })
        }

        // Runs on each recomposition with the query trimmed at both ends, so trailing spaces kept
        // in searchValue do not change the results.
        val searchResults = noteEmoticonSearch(
            LocalContext.current,
            searchValue.trim(),
            groups
        )
        LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .constrainAs(list) {
                    top.linkTo(searchField.bottom, margin = 8.dp)
                    // leave room for the save button at the bottom
                    bottom.linkTo(parent.bottom, margin = 60.dp)
                    // Makes the list span exactly from 8dp below the search field to 60dp above
                    // the parent bottom.
                    height = Dimension.fillToConstraints
                }
        ) {
            items(searchResults) {
                val group = it.group
                val itemsToShow = it.itemsToShow
                val title = stringResource(group.nameResourceId)
                val infoArticleId = group.infoArticleId
                // A callback is built only when the group has an article id; otherwise null is
                // passed. It is keyed on onInfoClick and the id, so the lambda stays stable across
                // recompositions.
                val onInfoCallback = if (infoArticleId != null) {
                    remember(onInfoClick, infoArticleId) {
                        { onInfoClick(infoArticleId) }
                    }
                } else null

                ExpandableAccordionContent(
                    caption = title,
                    items = itemsToShow,
                    selectedItems = currentlySelectedItems,
                    onItemSelectionChanged = { id ->
                        currentlySelectedItems = updateSelectedItems(currentlySelectedItems, id)
                    },
                    onIntensityChanged = { id, intensity ->
                        currentlySelectedIntensities = currentlySelectedIntensities.toMutableMap()
                            .apply {
                                // A fresh map is built instead of mutating in place, so the state
                                // value actually changes and the caller's selectedIntensities map
                                // stays untouched for the comparison that colours the save button.
                                put(id, intensity)
                            }
                    },
                    intensities = currentlySelectedIntensities,
                    onInfoClick = onInfoCallback,
                    expanded = if (searchValue.isEmpty()) {
                        // Without a query, expansion follows the user's toggles.
                        expandedGroups.contains(group.id)
                    } else {
                        true //if we have search value we show all search results
                    },
                    onToggleExpand = {
                        expandedGroups = if (expandedGroups.contains(group.id)) {
                            // Collapsing removes the id; the else branch re-adds it, so each id
                            // appears at most once.
                            expandedGroups - group.id
                        } else {
                            expandedGroups + group.id
                        }
                    }
                )
            }
        }

        // Requires a non-empty query, so an empty group list with no search shows no message.
        if (searchValue.isNotEmpty() && searchResults.isEmpty()) {
            NoSearchResultsContent(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(noSearchResults) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })
        }

        ButtonGradient(
            text = stringResource(ResourceIds.string.pd_core_save_and_exit),
            onClick = {
                onConfirmClick(currentlySelectedItems, currentlySelectedIntensities)
            },
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 0.dp,
                    end = 32.dp,
                    bottom = 32.dp
                )
                .constrainAs(saveButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            if (currentlySelectedItems != selectedItems || currentlySelectedIntensities != selectedIntensities) {
                // Pink-orange shows when state differs from the inputs. List equality is
                // order-sensitive: starting from [A], deselecting then reselecting A gives [A]
                // again and stays gray, but [A, B] against an initial [B, A] counts as changed.
                listOf(
                    colorResource(ResourceIds.color.pdcore_pink),
                    colorResource(ResourceIds.color.pdcore_orange)
                )
            } else {
                listOf(
                    colorResource(ResourceIds.color.pdcore_auxiliary_medium_gray),
                    colorResource(ResourceIds.color.lighter_gray)
                )
            }
        )
    }
}

@Preview
@Composable
fun SymptomLogContentPreview() {
    // Shows four groups with nothing selected and CRAMPS preset to intensity 3.
    SymptomLogContent(
        groups = listOf(SEX, DISCHARGE, SYMPTOMS, MOODS),
        selectedItems = emptyList(),
        selectedIntensities = mapOf(
            CRAMPS.localId to 3
        ),
        onConfirmClick = { _, _ -> },
        onInfoClick = {}
    )
}

/**
 * Works on a copy, so the input list is never modified.
 */
internal fun updateSelectedItems(
    currentlySelectedItems: List<UUID>,
    itemId: UUID
): List<UUID> {
    val list = currentlySelectedItems.toMutableList()
    if (list.contains(itemId)) {
        // Deselecting never touches sibling items.
        list.remove(itemId)
    } else {
        // For a single-entry parent, all of that group's item ids are removed before adding,
        // keeping at most one per group: with group items X and Y and list [X, Z], selecting Y
        // yields [Z, Y]. A null parent falls through to a plain add.
        if (getParent(itemId)?.singleEntry == true) {
            getParent(itemId)?.items?.map { it.localId }?.let(list::removeAll)
            list.add(itemId)
        } else {
            list.add(itemId)
        }
    }
    return list
}
