/*
 * Three experience ratings, each carrying its lowercase string form in key.
 */
package com.fenrolor.pdcore.repository.model

enum class Experience(val key: String) {
  NEGATIVE("negative"),
  NEUTRAL("neutral"),
  POSITIVE("positive")
}
