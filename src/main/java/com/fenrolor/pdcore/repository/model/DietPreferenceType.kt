/*
 * Diet preferences; Moshi uses each lowercase @Json name, so renaming constants leaves JSON
 * unchanged.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class DietPreferenceType {
  @Json(name = "varied")
  VARIED,

  @Json(name = "vegetarian")
  VEGETARIAN,

  @Json(name = "vegan")
  VEGAN,

  @Json(name = "pescatarian")
  PESCATARIAN,

  @Json(name = "other")
  OTHER
}
