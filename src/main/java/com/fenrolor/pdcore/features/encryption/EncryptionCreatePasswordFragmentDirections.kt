/*
 * Builds the two actions leaving the create-password screen: one to the in-progress screen
 * carrying toolbarDisabled (default true), and one that delegates the graph exit to
 * EncryptionGraphDirections.
 */
package com.fenrolor.pdcore.features.encryption

import androidx.navigation.NavDirections
import com.fenrolor.pdcore.EncryptionGraphDirections

class EncryptionCreatePasswordFragmentDirections private constructor() {
  companion object {
    fun toEncryptionInProgressFragment(toolbarDisabled: Boolean = true): NavDirections =
        ToEncryptionInProgressFragment(toolbarDisabled)

    fun exitEncryptionGraph(): NavDirections = EncryptionGraphDirections.exitEncryptionGraph()
  }
}
