package com.fenrolor.pdcore.features.noteemoticons.content

import com.fenrolor.pdcore.R_2

/**
 * Drag handle image shown at the start of a reorderable row.
 */
internal class DragHandleIcon(
    private val rowScope: D.g0_2,
) : (R.n_2, Int) -> Unit {
    override fun invoke(
        composer: R.n_2,
        changed: Int,
    ) {
        // As in the other drawers here, masked flags equal to 2 with B() true lead to P() and an
        // early return.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as R.r_2
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }
        val painter = I9.u_2.H(R_2.drawable.pd_core_ic_drag_n_drop, composer)
        val contentScale = w0.k_2.a
        // The modifier is built from 12 and 20 and then passed through rowScope.a, so it applies
        // within the enclosing row.
        androidx.compose.foundation.a_2.b(
            painter,
            null,
            rowScope.a(
                androidx.compose.foundation.layout.c_2.f(
                    androidx.compose.foundation.layout.b_2.j(d0.l_2.b, 12f, 0.0f, 0.0f, 0.0f, 14),
                    20f,
                ),
            ),
            null,
            contentScale,
            0.0f,
            null,
            composer,
            24632,
            104,
        )
    }
}
