/*
 * Delivery modes, serialized by Moshi under their @Json names, not constant names.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class DeliveryType {
  @Json(name = "vaginal")
  VAGINAL,

  @Json(name = "cesareanSection")
  CESAREAN_SECTION
}
