/*
 * Checks every menu item of a weakly held view whose id matches the new destination on each
 * destination change. Once the view has been collected, the listener removes itself from the
 * controller's p instead.
 */
package app.navigation2

import Z1.C_2
import Z1.H_2
import Z1.s_2
import Z1.u_2
import android.os.Bundle
import app.navigation.NavigationHelper
import p7.k_2
import java.lang.ref.WeakReference

class MenuNavListener(
    val viewRef: WeakReference<k_2>,
    controller: H_2,
) : s_2 {
    val controller: u_2 = controller

    override fun a(
        controller: u_2,
        destination: C_2,
        arguments: Bundle?
    ) {
        // Only a weak reference is held, so the view can be collected while this listener is still
        // registered.
        val view = viewRef.get()
        if (view == null) {
            // The view is gone, so stop listening for destination changes
            this.controller.p.remove(this)
            return
        }
        val menu = view.menu
        var i = 0
        val size = menu.size()
        // The loop does not stop at the first match, so every matching item is checked;
        // non-matching items are left as they were.
        while (i < size) {
            val item = menu.getItem(i)
            val match = NavigationHelper.hasDestinationId(destination, item.itemId)
            if (match) {
                item.isChecked = true
            }
            i++
        }
    }
}
