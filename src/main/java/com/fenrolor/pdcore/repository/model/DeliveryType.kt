package com.fenrolor.pdcore.repository.model

import serialization.FieldName

enum class DeliveryType {
  @FieldName(name = "vaginal")
  VAGINAL,

  @FieldName(name = "cesareanSection")
  CESAREAN_SECTION
}
