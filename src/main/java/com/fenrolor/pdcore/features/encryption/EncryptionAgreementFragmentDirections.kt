/*
 * Supplies the navigation targets from the agreement screen: leaving the encryption graph, which
 * delegates to EncryptionGraphDirections, or moving to password creation with toolbarDisabled
 * defaulting to true.
 */
package com.fenrolor.pdcore.features.encryption

import androidx.navigation.NavDirections
import com.fenrolor.pdcore.EncryptionGraphDirections

class EncryptionAgreementFragmentDirections private constructor() {
  companion object {
    fun exitEncryptionGraph(): NavDirections = EncryptionGraphDirections.exitEncryptionGraph()

    fun toCreatePassword(toolbarDisabled: Boolean = true): NavDirections =
        ToCreatePassword(toolbarDisabled)
  }
}
