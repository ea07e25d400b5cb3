/*
 * Draw node that only passes each draw scope to its block, with no follow-up call.
 */
package layout;

import d0.n_2;

import kotlin.jvm.functions.Function1;

import l0.e_2;

import app.ui.handlers.u_2;

public final class SimpleDrawNode extends n_2 implements u_2 {
    public Function1 block;

    @Override
    public final void e(e_2 drawScope) {
        block.invoke(drawScope);
    }
}
