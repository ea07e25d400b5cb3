/*
 * Builds plain maps: one adds app and creation-date entries to a map, the other splits encrypted
 * data into iv and data entries.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.pdcore.utils.Encryption
import org.joda.time.LocalDate

/**
 * Existing app or dateCreated keys are replaced, because the right operand of + wins.
 */
fun <K, V> Map<K, V>.addAnalyticsMetadata(appNameAndVersion: String): Map<Any, Any> {
  @Suppress("UNCHECKED_CAST")
  return this as Map<Any, Any> + mapOf(
    "app" to appNameAndVersion,
    "dateCreated" to LocalDate.now().toString("YYYY-MM-dd")
  )
}

fun Encryption.EncryptedData.asEncryptedMap(): Map<String, String> =
  mapOf(
    "iv" to this.iv,
    "data" to this.data
  )
