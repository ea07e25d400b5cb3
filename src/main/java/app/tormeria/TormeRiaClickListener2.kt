/*
 * Forwards a row click to the adapter's callbacks. Kinds 0 and 2 call itemClickListener, and 1 or
 * any other kind calls editClickListener. Nothing happens while the chosen callback is null.
 */
package app.tormeria

import android.view.View
import app.cycledata.CycleItem

class TormeRiaClickListener2(
    val adapter: TormeRiaAdapter,
    val item: CycleItem,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> adapter.itemClickListener?.invoke(item)
            1 -> adapter.editClickListener?.invoke(item)
            2 -> adapter.itemClickListener?.invoke(item)
            else -> adapter.editClickListener?.invoke(item)
        }
    }
}
