/*
 * Shows a rename form for one device. The device is identified by the deviceId argument and
 * matched against each Device's btDeviceAddress. The devices LiveData fills the input field, and
 * the save button checks the trimmed text before it passes the name to
 * DeviceViewModel.updateDeviceName and leaves the screen.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Renames a paired device (arg deviceId, its Bluetooth address), opened from the device screen's
 * name. A blank name is refused.
 */
class EditDeviceNameFragment : BaseFragment() {
    private val deviceViewModel: DeviceViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_edit_device_name, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the deviceId argument is missing, the !! throws here, before any view is set up.
        val deviceId = requireArguments().getString("deviceId")!!
        val toolbar = SettingsToolbarBinding.bind(view.findViewById(R.id.edit_device_name_toolbar))
        toolbar.headline.text = getString(R.string.settings_device_rename)
        toolbar.backIcon.setOnClickListener { findNavController().navigateUp() }
        val layout = view.findViewById<TextInputLayout>(R.id.edit_device_name_layout)
        val input = view.findViewById<TextInputEditText>(R.id.edit_device_name_input)

        // The field starts with the device's current name.
        deviceViewModel.devices.observe(viewLifecycleOwner) { devices ->
            if (input.text.isNullOrEmpty()) {
                // The observer fills the field only while it is empty, so a later emission does
                // not overwrite typed text. If the user clears the field, the next emission fills
                // it again. No matching device, or a null name, leaves the field unchanged.
                @Suppress("UNCHECKED_CAST")
                (devices as List<Device>?)?.firstOrNull { it.btDeviceAddress == deviceId }?.name?.let { input.setText(it) }
            }
        }

        view.findViewById<View>(R.id.edit_device_name_save).setOnClickListener {
            // Trimming runs before the check, so "   " gives an empty name and shows the error,
            // while "  Ring 2 " is saved as "Ring 2".
            val name = input.text?.toString()?.trim().orEmpty()
            if (name.isEmpty()) {
                layout.error = getString(R.string.device_name_validation_error)
            } else {
                // The screen is left only after a non-empty name has been sent.
                deviceViewModel.updateDeviceName(deviceId, name)
                findNavController().navigateUp()
            }
        }
    }
}
