/*
 * Fills the device settings panel whenever an observed device list changes. Each update picks the
 * device whose Bluetooth address equals the deviceId navigation argument. It then writes that
 * device's title, name, battery, last-sync time, address and firmware into the fragment's binding,
 * and wires click listeners that route through SettingsDeviceClickListener. The sync trigger on
 * divider2 is wired on every update, even when no device matches.
 */
package app.settings.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import android.widget.ImageView
import android.widget.TextView
import app.layoutbinding.PanelBinding
import formatting.DeviceFormatting
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsDeviceFragment
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType
import com.fenrolor.pdcore.utils.setBoldSpan

class DeviceInfoBinder(
    val fragment: SettingsDeviceFragment,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // The observer is typed Any, so this cast relies on the source only emitting device lists;
        // any other value throws here.
        @Suppress("UNCHECKED_CAST")
        val list = value as List<Device>
        // When no device matches, the whole panel update is skipped and the views keep whatever
        // they showed before.
        list.firstOrNull {
            it.btDeviceAddress ==
                SettingsDeviceFragmentArgs.fromBundle(fragment.requireArguments()).deviceId
        }?.let { device ->
            val context = fragment.requireContext()

            with(fragment.binding) {
                val syncText =
                    DeviceFormatting.formatLastSynced(
                        context,
                        device.lastSynced,
                        true,
                    )

                val deviceId = device.btDeviceAddress
                val name = device.name.orEmpty()
                val title = when (device.deviceType()) {
                    DeviceType.IVY ->
                        R.string.device_title_ivy

                    DeviceType.IVP ->
                        R.string.device_title_ivp

                    DeviceType.UNKNOWN ->
                        R.string.device_title_default
                }

                val batteryPercentage = device.batteryPercentage

                (batteryPercentage?.let {
                    // The thumbnail only changes when both the percentage and the icon resource it
                    // maps to are non-null; otherwise the previous image stays.
                    DeviceFormatting.batteryLevel(it)
                })?.let {
                    (thumbnail as ImageView).setImageResource(it)
                }

                dateText.text =
                    fragment.getString(title)

                unitText.text =
                    fragment.getString(R.string.last_synced)

                summaryText.apply {
                    paint.isUnderlineText = true
                    text = name

                    // Tapping the name opens the rename screen (action 2) for the same deviceId
                    // argument used in the match above.
                    setOnClickListener(
                        SettingsDeviceClickListener(
                            fragment, 2
                        )
                    )
                }

                // With no reported percentage the text falls back to the plain literal 0%, without
                // the bold span.
                nameText.text =
                    (batteryPercentage?.let {
                        val str = fragment.getString(
                            R.string.device_battery_remaining,
                            it.toString(),
                        )

                        str.setBoldSpan()
                    } ?: "0%")

                valueText.text = fragment.getString(
                    R.string.device_last_synced,
                    syncText,
                ).setBoldSpan()

                with(actionRow as PanelBinding) {
                    // The row is hidden only when neither address nor firmware is known; with
                    // either one present it is set visible again.
                    rootLayout.isGone =
                        deviceId == null && device.firmwareVersion == null

                    // The footer is only ever hidden here, never made visible again.
                    // The firmware row (first) is hidden when only the address is known.
                    if (deviceId != null && device.firmwareVersion == null)
                        content.isVisible = false

                    // Example: address known and firmware null leaves the row visible, hides
                    // content and shows the address in footer, while toolbar keeps its previous
                    // text.
                    deviceId
                        ?.let {
                            (footer as TextView).text = it
                        }

                    device.firmwareVersion?.let {
                        (toolbar as TextView).text = it
                    }

                    // listContainer is hidden on every update that finds a matching device.
                    listContainer.isVisible = false
                }
            }
        }

        with(fragment.binding) {
            // Action code 3 falls through to the sync branch of SettingsDeviceClickListener.
            divider2.setOnClickListener(
                SettingsDeviceClickListener(
                    fragment, 3
                )
            )
        }
    }
}
