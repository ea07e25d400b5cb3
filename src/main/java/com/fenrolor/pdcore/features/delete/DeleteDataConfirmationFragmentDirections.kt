/*
 * Exposes the one action available from the confirmation screen, leaving the delete-data flow, by
 * delegating to the graph-wide DeleteDataGraphDirections.
 */
package com.fenrolor.pdcore.features.delete

import com.fenrolor.pdcore.DeleteDataGraphDirections
import androidx.navigation.NavDirections

public class DeleteDataConfirmationFragmentDirections private constructor() {
  public companion object {
    public fun exitDeleteDataGraph(): NavDirections =
        DeleteDataGraphDirections.exitDeleteDataGraph()
  }
}
