package com.fenrolor.pdcore.features.noteemoticons.content

import com.fenrolor.pdcore.repository.model.SymptomGroupId

/**
 * A model for editable category item
 * @param caption category caption
 * @param id category id, one of [SymptomGroupId]
 */
internal data class DraggableGroupItem(
    val caption: String,
    val id: SymptomGroupId
)
