/*
 * Groups emoticons under one symptom group id and title resource, with lookups by remote or local
 * id.
 */
package com.fenrolor.pdcore.features.noteemoticons

import androidx.annotation.StringRes
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import java.util.UUID

data class NoteEmoticonGroup(
	val id: SymptomGroupId,
	@StringRes val nameResourceId: Int,
	val items: List<NoteEmoticon>,
	val infoArticleId: String? = null,
	val singleEntry: Boolean = false
) {

	/**
	 * Recomputed from items on each access.
	 */
	val supportedIds get():Set<Int> = items.map { it.remoteId }.toSet()

	/**
	 * Returns the first match, or null when no item has that remote id.
	 */
	fun asNoteEmoticon(remoteId: Int) = items.firstOrNull { it.remoteId == remoteId }

	fun hasItemWithId(localId: UUID) = items.any { it.localId == localId }
}
