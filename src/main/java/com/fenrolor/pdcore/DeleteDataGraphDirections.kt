/*
 * Gives a NavDirections for the exitDeleteDataGraph action, which carries no arguments.
 */
package com.fenrolor.pdcore

class DeleteDataGraphDirections private constructor() {

  companion object {

    fun exitDeleteDataGraph(): androidx.navigation.NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.exitDeleteDataGraph)
  }
}
