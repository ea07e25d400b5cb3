/*
 * Picks ALIGN_LEFT and ALIGN_RIGHT by enum name for start and end alignment, falling back to
 * ALIGN_NORMAL for either one not found.
 */
package app.text.layout

import android.text.Layout

object LayoutAlignments {
    val startAlignment: Layout.Alignment
    val endAlignment: Layout.Alignment

    init {
        var alignNormal = Layout.Alignment.ALIGN_NORMAL
        var alignNormalR = alignNormal
        for (v in Layout.Alignment.values()) {
            when (v.name) {
                "ALIGN_LEFT" -> alignNormal = v
                "ALIGN_RIGHT" -> alignNormalR = v
            }
        }
        startAlignment = alignNormal
        endAlignment = alignNormalR
    }
}
