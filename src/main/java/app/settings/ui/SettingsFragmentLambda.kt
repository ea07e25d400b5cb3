package app.settings.ui

import android.view.View
import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import dialogs.DialogButtonListener
import formatting.DeviceFormatting
import kotlin.Unit
import kotlin.jvm.functions.Function1
import utils.ActivityUtils

/**
 * Dispatches on kind: 0 shows devices, 1 shows a message dialog, 2 handles credentials events, any
 * other value opens a tapped device.
 */
class SettingsFragmentLambda(
    val fragment: SettingsFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val devices = p1 as List<Device>?
                val binding = fragment.binding!!
                val promptRoot = binding.pairDevicePrompt.root
                // The pair prompt shows only while no IVP device exists; a null list throws here.
                promptRoot.visibility = if (devices!!.any { it.type == DeviceType.IVP }) View.GONE else View.VISIBLE
                val ivpDevices = devices.filter { it.type == DeviceType.IVP }
                if (ivpDevices.isNotEmpty()) {
                    val deviceAdapter = fragment.deviceAdapter
                    val items =
                        ivpDevices.map { device ->
                            val context = fragment.requireContext()
                            val battery = device.batteryPercentage?.let { DeviceFormatting.batteryLevel(it) }
                            val lastSynced = DeviceFormatting.formatLastSynced(context, device.lastSynced, false)
                            // Items are keyed by Bluetooth address; a missing name shows as empty,
                            // and battery stays null without a percentage.
                            SettingsDeviceItem(device.btDeviceAddress, null, device.name ?: "", battery, lastSynced, null)
                        }
                    // The list is replaced wholesale, so the full refresh is needed rather than
                    // item-level notifications.
                    deviceAdapter.items.clear()
                    deviceAdapter.items.addAll(items)
                    deviceAdapter.notifyDataSetChanged()
                    fragment.binding!!.devicesSection.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.devicesSection.visibility = View.GONE
                }
                Unit
            }
            1 -> {
                val message = p1 as SettingsMessage?
                val text: String? =
                    when {
                        message == PresetMessage.SECOND -> fragment.requireContext().getString(2132018721)
                        message == PresetMessage.FIRST -> fragment.requireContext().getString(2132018720)
                        message is CustomMessage -> message.text
                        else -> throw NoWhenBranchMatchedException()
                    }
                val builder = i7.b_2(fragment.requireContext())
                builder.a.f = text!!
                builder.b(2132018826, DialogButtonListener(1)).create().show()
                Unit
            }
            2 -> {
                val event = p1 as CredentialsEvent?
                if (event != null) {
                    if (event == CredentialsAction.OPEN_CREDENTIALS) {
                        val activity = fragment.requireActivity()
                        ActivityUtils.startCredentialsActivity(activity, null, 6)
                    } else if (event == CredentialsAction.CONFIRM) {
                        val builder = i7.b_2(fragment.requireContext())
                        val params = builder.a
                        params.f = params.a.getText(2132018012)
                        val confirmBuilder = builder.b(2132019000, SettingsDialogClickListener(fragment, 0))
                        val negativeButtonListener = DialogButtonListener(2)
                        val confirmParams = confirmBuilder.a
                        confirmParams.k = confirmParams.a.getText(2132018023)
                        confirmParams.l = negativeButtonListener
                        confirmBuilder.create().show()
                    }
                    // Reset after either action, and also for unrecognised events, so each event
                    // is acted on once.
                    fragment.settingsViewModel.credentialsEvent.value = null
                }
                Unit
            }
            else -> {
                val item = p1 as SettingsDeviceItem
                val address = item.deviceAddress
                // Items without an address return null and do not navigate.
                if (address != null) {
                    val directions = OpenSettingsDeviceFragment(address)
                    fragment.safeNavigateFromNavController(directions)
                    Unit
                } else {
                    null
                }
            }
        }
}
