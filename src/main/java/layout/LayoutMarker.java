/*
 * Marker interface adding no members to u_2.
 */
package layout;

import app.ui.handlers.u_2;

public interface LayoutMarker extends u_2 {
}
