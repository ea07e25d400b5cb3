/*
 * A shared callback that accepts a UUID and does nothing with it.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import java.util.UUID

object IgnoreUuidAction : (UUID) -> Unit {

    override fun invoke(p1: UUID) {
        //no-op
    }
}
