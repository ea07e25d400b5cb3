/*
 * Density source that forwards both density values to its current scope, EmptyLayoutScope by
 * default, and keeps the last request built from a block.
 */
package layout;

import I1.a_2;

import S0.b_2;

import kotlin.jvm.functions.Function1;

public final class DensityProvider implements b_2 {
    public LayoutScope scope = EmptyLayoutScope.INSTANCE;
    public a_2 pending;

    @Override
    public float a() {
        return scope.getDensity().a();
    }

    @Override
    public float R() {
        return scope.getDensity().R();
    }

    public final a_2 createRequest(Function1 block) {
        a_2 req = new a_2();
        req.a = block;
        // Each call replaces pending, so only the newest request is kept.
        pending = req;
        return req;
    }
}
