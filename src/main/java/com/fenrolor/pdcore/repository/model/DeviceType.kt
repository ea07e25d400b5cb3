/*
 * Device categories; Device.deviceType() returns UNKNOWN for null or unrecognized type strings.
 */
package com.fenrolor.pdcore.repository.model

enum class DeviceType {
  IVY,
  IVP,
  UNKNOWN
}
