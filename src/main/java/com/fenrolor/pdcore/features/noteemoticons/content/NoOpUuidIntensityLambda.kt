/*
 * A shared handler that ignores the item id and intensity it receives.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import java.util.UUID

private val NoOpUuidIntensityLambda: (UUID, Int) -> Unit = { _: UUID, _: Int -> }
