/*
 * Bundles device name, new FCM token and application string; none may be null.
 */
package com.fenrolor.pdcore.repository.model

data class FCMToken(
  val deviceName: String,
  val newFcmToken: String,
  val application: String
)
