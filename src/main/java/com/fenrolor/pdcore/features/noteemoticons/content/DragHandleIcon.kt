package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenrolor.pdcore.R

/**
 * Drag handle image shown at the start of a reorderable row.
 */
@Composable
internal fun DragHandleIcon() {
    // Padded 12 on the start side and drawn at 20.
    Image(
        painter = painterResource(R.drawable.pd_core_ic_drag_n_drop),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 12.dp)
            .size(20.dp),
        contentScale = ContentScale.Crop
    )
}
