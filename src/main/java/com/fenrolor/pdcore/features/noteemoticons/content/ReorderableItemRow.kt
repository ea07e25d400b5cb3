package com.fenrolor.pdcore.features.noteemoticons.content

import A.p0_2
import P.z0_2
import R.R0_2
import android.os.Build
import android.view.View
import com.fenrolor.pdcore.R_2
import com.fenrolor.pdcore.compose.components.circularProFamily
import z0.D0_2

/**
 * Content of a reorderable item: a white row with a long-press drag handle and the item caption,
 * followed by a divider for every item except the last one.
 */
internal class ReorderableItemRow(
    private val index: Int,
    private val items: List<DraggableGroupItem>,
    private val item: DraggableGroupItem,
    private val view: View,
) : (sb.m_2, Boolean, R.n_2, Int) -> Unit {
    override fun invoke(
        scope: sb.m_2,
        isDragging: Boolean,
        composer: R.n_2,
        changed: Int,
    ) {
        // dirty starts from changed and gains bits for scope only when the caller left them unset.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            // When bits 0xe are clear, scope is checked with g(), which adds 4 when true and 2
            // when false.
            dirty = changed or (if ((composer as R.r_2).g(scope)) 4 else 2)
        }
        // The early return through P() happens only when the bits under mask 0x28b equal exactly
        // 130.
        if ((dirty and 0x28b) == 130) {
            val skippingComposer = composer as R.r_2
            if (skippingComposer.B()) {
                skippingComposer.P()
                return
            }
        }
        val composerImpl = composer as R.r_2

        // Column
        composerImpl.U(-483455358)
        val modifier = d0.l_2.b
        val columnMeasurePolicy = D.s_2.a(D.j_2.b, d0.a_2.k, composerImpl)
        composerImpl.U(-1323940314)
        val columnKeyHash = composerImpl.P_3
        val columnLocals = composerImpl.p()
        val nodeConstructor = y0.l_2.b
        val columnContent = androidx.compose.ui.layout.a_2.j(modifier)
        // This check is made once and reused for the row below, because both nodes go through the
        // same composer.
        val hasApplier = composerImpl.a is R.e_2
        // If the applier has another type, nothing is emitted and a NullPointerException is
        // thrown.
        if (!hasApplier) {
            J6.a_2.n()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = y0.l_2.e
        Aa.N.r(composerImpl, columnMeasurePolicy, setMeasurePolicy)
        val setLocals = y0.l_2.d
        Aa.N.r(composerImpl, columnLocals, setLocals)
        val setKeyHash = y0.l_2.f
        if (composerImpl.O || composerImpl.K() != columnKeyHash) {
            n1.n_2.i(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        p0_2.o(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)

        // Row on a white background
        val rowModifier =
            androidx.compose.foundation.a_2
                .e(modifier, J6.a_2.g(R_2.color.white, composerImpl), j0.J_2.a)
                .f(androidx.compose.foundation.layout.c_2.a)
        composerImpl.U(693286680)
        val rowMeasurePolicy = D.f0_2.a(D.j_2.a, d0.a_2.h, composerImpl)
        composerImpl.U(-1323940314)
        val rowKeyHash = composerImpl.P_3
        val rowLocals = composerImpl.p()
        val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
        if (!hasApplier) {
            J6.a_2.n()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.j0()
        }
        Aa.N.r(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        Aa.N.r(composerImpl, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.K() != rowKeyHash) {
            n1.n_2.i(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        p0_2.o(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
        val rowScope = D.h0_2.a

        // Haptic feedback when dragging starts and stops, on API 34 and above
        val onDragStartedHaptic: (i0.c_2) -> Unit = {
            if (Build.VERSION.SDK_INT >= 34) {
                view.performHapticFeedback(25)
            }
        }
        val onDragStoppedHaptic: () -> Unit = {
            if (Build.VERSION.SDK_INT >= 34) {
                view.performHapticFeedback(13)
            }
        }
        // The cast throws ClassCastException if the scope passed in is not an sb.s_2.
        val reorderableScope = scope as sb.s_2
        // The stop callback comes before the start callback in this call, so swapping them would
        // reverse which haptic plays when.
        val dragHandle = sb.r_2(reorderableScope, true, null, onDragStoppedHaptic, onDragStartedHaptic)
        val dragHandleModifier = Y7.r_2.p(modifier, D0_2.a, dragHandle)
        // The click action does nothing. Dragging is wired only through dragHandleModifier.
        Y7.r_2.f(
            NoOpClickAction,
            dragHandleModifier,
            false,
            null,
            null,
            J6.a_2.h(composerImpl, 1692929563, DragHandleIcon(rowScope)),
            composerImpl,
            196614,
            28,
        )
        val caption = item.caption
        val fontSize = q4.p_2.x(16)
        val fontWeight = L0.D_2.w
        val fontFamily = circularProFamily
        val padding = 16f
        // The caption is padded 12 on the first side and 16 on the other three, at weight w and a
        // size built from 16.
        z0_2.a(
            caption,
            androidx.compose.foundation.layout.b_2.i(modifier, 12f, padding, padding, padding),
            0L,
            fontSize,
            null,
            fontWeight,
            fontFamily,
            0L,
            null,
            R0.i_2(5),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composerImpl,
            1772592,
            0,
            130452,
        )
        // The row is closed here, so the divider below is placed in the column under the row
        // rather than beside the caption.
        p0_2.r(composerImpl, false, true, false, false)

        // Divider below every item except the last one
        composerImpl.U(-27921863)
        // lastIndex is size minus 1. With 3 items, indexes 0 and 1 get a divider and index 2 does
        // not; an empty list gives -1, so no divider appears.
        if (index < items.lastIndex) {
            // The divider is 0.5 thick.
            J6.a_2.b(null, 0.5f, j0.t_2.d, composerImpl, 432, 1)
        }
        p0_2.r(composerImpl, false, false, true, false)
        composerImpl.t(false)
    }
}
