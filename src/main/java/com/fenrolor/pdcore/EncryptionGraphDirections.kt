/*
 * Gives a NavDirections for the exitEncryptionGraph action, which carries no arguments.
 */
package com.fenrolor.pdcore

class EncryptionGraphDirections private constructor() {

  companion object {

    fun exitEncryptionGraph(): androidx.navigation.NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.exitEncryptionGraph)
  }
}
