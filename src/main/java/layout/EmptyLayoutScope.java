/*
 * Shared fallback layout scope returning fixed values: a density built from 1 and 1, left-to-right
 * direction and the f_2.c size.
 */
package layout;

import S0.b_2;
import S0.c_2;
import S0.l_2;

import geometry.f_2;

public final class EmptyLayoutScope implements LayoutScope {
    public static final long DEFAULT_SIZE = f_2.c;

    public static final l_2 DEFAULT_DIRECTION = l_2.Ltr;

    public static final c_2 DEFAULT_DENSITY = new c_2(1f, 1f);

    /**
     * The single shared instance that DensityProvider's scope starts as.
     */
    public static final EmptyLayoutScope INSTANCE = new EmptyLayoutScope();

    @Override
    public b_2 getDensity() {
        return DEFAULT_DENSITY;
    }

    @Override
    public long getSize() {
        return DEFAULT_SIZE;
    }

    @Override
    public l_2 getLayoutDirection() {
        return DEFAULT_DIRECTION;
    }
}
