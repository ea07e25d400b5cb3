/*
 * Sends a device-row click to one of the adapter's callbacks, chosen by the action given at
 * construction.
 */
package app.settings.ui

import android.view.View

internal class DeviceItemClickListener(
    private val owner: SettingsDeviceAdapter,
    private val item: SettingsDeviceItem,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Callbacks are read at click time, so ones set after binding still apply. A null
            // callback makes the click do nothing.
            0 -> owner.onIconClick?.invoke(item)
            else -> owner.onItemClick?.invoke(item)
        }
    }
}
