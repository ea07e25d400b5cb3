/*
 * One shared instance accepts the id list and intensity map, then ignores both arguments.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import java.util.UUID

/**
 * Confirm click that does nothing.
 */
internal object ConfirmClickListener : (
    List<UUID>,
    Map<UUID, Int>,
) -> Unit {
    override fun invoke(
        list: List<UUID>,
        map: Map<UUID, Int>,
    ) {}
}
