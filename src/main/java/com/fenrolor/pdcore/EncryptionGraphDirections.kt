package com.fenrolor.pdcore

/**
 * The private constructor leaves the companion function as the only entry point, wrapping
 * R.id.exitEncryptionGraph.
 */
class EncryptionGraphDirections private constructor() {

  companion object {

    fun exitEncryptionGraph(): Z1.D_2 = Z1.a_2(R.id.exitEncryptionGraph)
  }
}
