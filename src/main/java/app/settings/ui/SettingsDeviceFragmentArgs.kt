/*
 * Reads the device screen's deviceId from its navigation bundle. This argument has no default: a
 * bundle without it fails.
 */
package app.settings.ui

import android.os.Bundle

/** Arguments of the device settings screen: the device's Bluetooth address. */
data class SettingsDeviceFragmentArgs(val deviceId: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsDeviceFragmentArgs {
            bundle.setClassLoader(SettingsDeviceFragmentArgs::class.java.classLoader)
            // A missing key fails the require check, while a key stored with null fails the elvis
            // throw. Both end in IllegalArgumentException, with different messages.
            require(bundle.containsKey("deviceId")) { "Required argument \"deviceId\" is missing and does not have an android:defaultValue" }
            return SettingsDeviceFragmentArgs(bundle.getString("deviceId")
                ?: throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value."))
        }
    }
}
