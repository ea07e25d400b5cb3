/*
 * Read-only view of a layout's density, direction and size.
 */
package layout;

import S0.b_2;
import S0.l_2;

public interface LayoutScope {
    b_2 getDensity();

    l_2 getLayoutDirection();

    long getSize();
}
