package com.fenrolor.pdcore.repository.model

data class Device(
  val batteryPercentage: Int? = null,
  val btDeviceAddress: String? = null,
  val chipAddress: String? = null,
  val lastSynced: String? = null,
  val name: String? = null,
  val type: String? = null,
  val firmwareVersion: String? = null
) {
  // Maps the raw type string to a DeviceType; "IVY+" is treated as IVP.
  fun deviceType(): DeviceType {
    // Matching is exact and case-sensitive, so null, lowercase or other strings yield UNKNOWN.
    return when (type) {
      "IVY" -> DeviceType.IVY
      "IVP" -> DeviceType.IVP
      "IVY+" -> DeviceType.IVP
      else -> DeviceType.UNKNOWN
    }
  }
}
