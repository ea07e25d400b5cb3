package com.fenrolor.pdcore

/**
 * The private constructor leaves the companion function as the only entry point, wrapping
 * R.id.exitDeleteDataGraph.
 */
class DeleteDataGraphDirections private constructor() {

  companion object {

    fun exitDeleteDataGraph(): Z1.D_2 = Z1.a_2(R.id.exitDeleteDataGraph)
  }
}
