package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as FieldName

enum class DietPreferenceType {
  @FieldName(name = "varied")
  VARIED,

  @FieldName(name = "vegetarian")
  VEGETARIAN,

  @FieldName(name = "vegan")
  VEGAN,

  @FieldName(name = "pescatarian")
  PESCATARIAN,

  @FieldName(name = "other")
  OTHER
}
