/*
 * Holds an encrypted payload as an iv string plus a data string; both required.
 */
package com.fenrolor.pdcore.repository.model

data class Encrypted(
  val iv: String,
  val data: String
)
