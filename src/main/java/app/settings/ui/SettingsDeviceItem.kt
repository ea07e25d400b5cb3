/*
 * Holds one device row; the adapter reads name, batteryImageRes and status.
 */
package app.settings.ui

data class SettingsDeviceItem(
    val id: String?,
    val productNameResId: Int?,
    val name: String?,
    val batteryImageRes: Int?,
    val status: String,
    val batteryPercentage: Int?
)
