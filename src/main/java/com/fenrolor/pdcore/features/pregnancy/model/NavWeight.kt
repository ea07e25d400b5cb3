/*
 * A serializable optional weight; the shared default holds -1.0, not null.
 */
package com.fenrolor.pdcore.features.pregnancy.model

import java.io.Serializable

data class NavWeight(
    val value: Double?,
) : Serializable {

    companion object {
        val default = NavWeight(-1.0)
    }
}
