/*
 * Drives the settings screen's device list, message dialog and device taps. A device update
 * rebuilds the adapter from IVP devices only and toggles the mini card and the list. Messages
 * become a single-button alert, and taps navigate by Bluetooth address.
 */
package app.settings.ui

import android.view.View
import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import formatting.DeviceFormatting

/**
 * Dispatches on kind: 0 shows devices, 1 shows a message dialog, any other value opens a tapped
 * device.
 */
class SettingsFragmentLambda(
    val fragment: SettingsFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit =
        when (kind) {
            0 -> {
                val devices = p1 as List<Device>?
                val binding = fragment.binding!!
                val promptRoot = binding.fenmeTixMiniCard.root
                // The mini card hides once any IVP device exists; a null device list throws here.
                promptRoot.visibility = if (devices!!.any { it.deviceType() == DeviceType.IVP }) View.GONE else View.VISIBLE
                val ivpDevices = devices.filter { it.deviceType() == DeviceType.IVP }
                if (ivpDevices.isNotEmpty()) {
                    val deviceAdapter = fragment.deviceAdapter
                    val items =
                        ivpDevices.map { device ->
                            val context = fragment.requireContext()
                            // Battery text stays null when the device reports no percentage.
                            val battery = device.batteryPercentage?.let { DeviceFormatting.batteryLevel(it) }
                            val lastSynced = DeviceFormatting.formatLastSynced(context, device.lastSynced, false)
                            // The item id is the Bluetooth address, which the tap branch navigates
                            // with; a missing name becomes an empty string.
                            SettingsDeviceItem(device.btDeviceAddress, null, device.name ?: "", battery, lastSynced, null)
                        }
                    // Items are replaced as a whole, and notifyDataSetChanged redraws the entire
                    // list.
                    deviceAdapter.items.clear()
                    deviceAdapter.items.addAll(items)
                    deviceAdapter.notifyDataSetChanged()
                    fragment.binding!!.devicesList.visibility = View.VISIBLE
                } else {
                    // With no IVP devices the list is hidden, but the adapter keeps its previous
                    // items.
                    fragment.binding!!.devicesList.visibility = View.GONE
                }
                Unit
            }
            1 -> {
                val message = p1 as SettingsMessage?
                val text: String? =
                    when {
                        // The two presets map to fixed string resources and a CustomMessage
                        // supplies its own text; null or any other message type throws.
                        message == PresetMessage.SECOND -> fragment.requireContext().getString(2132018721)
                        message == PresetMessage.FIRST -> fragment.requireContext().getString(2132018720)
                        message is CustomMessage -> message.text
                        else -> throw NoWhenBranchMatchedException()
                    }
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(text!!)
                    .setPositiveButton(2132018826, null).create().show()
                Unit
            }
            else -> {
                // The cast fails for null or any non-SettingsDeviceItem argument.
                val item = p1 as SettingsDeviceItem
                val address = item.id
                // Items without an address do not navigate.
                if (address != null) {
                    val directions = OpenSettingsDeviceFragment(address)
                    fragment.safeNavigateFromNavController(directions)
                }
                Unit
            }
        }
}
