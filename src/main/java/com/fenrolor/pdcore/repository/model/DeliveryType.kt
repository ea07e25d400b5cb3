package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as FieldName

enum class DeliveryType {
  @FieldName(name = "vaginal")
  VAGINAL,

  @FieldName(name = "cesareanSection")
  CESAREAN_SECTION
}
