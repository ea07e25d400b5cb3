/*
 * Offers only the exit action, delegating to EncryptionGraphDirections so it matches the
 * graph-wide exit.
 */
package com.fenrolor.pdcore.features.encryption

import androidx.navigation.NavDirections
import com.fenrolor.pdcore.EncryptionGraphDirections

class EncryptionInProgressFragmentDirections private constructor() {
  companion object {
    fun exitEncryptionGraph(): NavDirections = EncryptionGraphDirections.exitEncryptionGraph()
  }
}
