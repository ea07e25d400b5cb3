/*
 * Draws the localized search string in black Circular Pro at size 16 through one text call.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import P.z0_2
import com.fenrolor.pdcore.R_2
import com.fenrolor.pdcore.compose.components.circularProFamily

/**
 * Search field label, drawn in black Circular Pro text.
 */
internal object SearchLabel : (R.n_2, Int) -> Unit {
    override fun invoke(
        composer: R.n_2,
        changed: Int,
    ) {
        // Drawing is skipped only when the masked bits equal 2 and B() on the composer returns
        // true; P() is then called first.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as R.r_2
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }
        // Besides the string, color, size and font, every argument is null, zero, false or a fixed
        // constant.
        z0_2.a(
            J2.f_2.W(R_2.string.pd_core_search, composer),
            null,
            J6.a_2.g(R_2.color.pdcore_black, composer),
            q4.p_2.x(16),
            null,
            null,
            circularProFamily,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            1575936,
            0,
            130994,
        )
    }
}
