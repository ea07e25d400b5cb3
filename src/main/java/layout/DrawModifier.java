/*
 * Extends m_2 with one callback that draws into the given scope.
 */
package layout;

import d0.m_2;

import l0.e_2;

public interface DrawModifier extends m_2 {
    void draw(e_2 drawScope);
}
