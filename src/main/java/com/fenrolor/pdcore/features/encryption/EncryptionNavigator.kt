/*
 * Declares one callback signalling that encryption setup has completed.
 */
package com.fenrolor.pdcore.features.encryption

interface EncryptionNavigator {
  fun onEncryptionSetupCompleted()
}
