/*
 * Draws a search icon as a composable function object. It may return early without drawing;
 * otherwise it reads a vector from a shared static slot, builds and stores it there on first use,
 * and passes it with a black tint to one draw call.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import com.fenrolor.pdcore.R_2

/**
 * Search icon tinted black. The "Filled.Search" vector is built once and cached.
 */
internal object SearchIconPainter : (R.n_2, Int) -> Unit {
    override fun invoke(
        composer: R.n_2,
        changed: Int,
    ) {
        // Masking with 0xb keeps bits 0, 1 and 3, so only a result of 2 can skip drawing: changed
        // 2 or 6 qualifies, 3 does not.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as R.r_2
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }
        var icon = Q4.a_2.b
        // The vector is built only while the slot is null; once it is stored below, later calls go
        // straight to drawing.
        if (icon == null) {
            val builder = n0.e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultPathData = n0.I_2.a
            val fill = j0.Q_2(j0.t_2.b)
            val path = y9.c_2(7)
            (path.b as ArrayList<Any>).add(n0.n_2(15.5f, 14.0f))
            (path.b as ArrayList<Any>).add(n0.t_2(-0.79f))
            path.q(-0.28f, -0.27f)
            (path.b as ArrayList<Any>).add(n0.k_2(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f))
            (path.b as ArrayList<Any>).add(n0.k_2(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f))
            path.u(3.0f, 5.91f, 3.0f, 9.5f)
            path.u(5.91f, 16.0f, 9.5f, 16.0f)
            (path.b as ArrayList<Any>).add(n0.s_2(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f))
            path.q(0.27f, 0.28f)
            (path.b as ArrayList<Any>).add(n0.z_2(0.79f))
            path.q(5.0f, 4.99f)
            path.c(20.49f, 19.0f)
            path.q(-4.99f, -5.0f)
            val nodes = path.b as ArrayList<Any>
            val close = n0.j_2.c
            // The same close object is appended again after the second node group, ending each
            // group.
            nodes.add(close)
            (path.b as ArrayList<Any>).add(n0.n_2(9.5f, 14.0f))
            (path.b as ArrayList<Any>).add(n0.k_2(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f))
            path.u(7.01f, 5.0f, 9.5f, 5.0f)
            path.u(14.0f, 7.01f, 14.0f, 9.5f)
            path.u(11.99f, 14.0f, 9.5f, 14.0f)
            (path.b as ArrayList<Any>).add(close)
            n0.e_2.a(builder, path.b as ArrayList<Any>, fill)
            icon = builder.b()
            Q4.a_2.b = icon
        }
        // Runs on both paths, with the new or cached vector and a black color read from resources.
        P.z_2.b(icon, null, null, J6.a_2.g(R_2.color.pdcore_black, composer), composer, 48, 4)
    }
}
