/*
 * Lists the actions available from the option screen. One leaves the flow through the graph-wide
 * exit. The other opens confirmation with the chosen option names packed into a ToConfirmAction.
 */
package com.fenrolor.pdcore.features.delete

import com.fenrolor.pdcore.DeleteDataGraphDirections
import androidx.navigation.NavDirections

public class DeleteDataFragmentDirections private constructor() {
  public companion object {
    public fun exitDeleteDataGraph(): NavDirections =
        DeleteDataGraphDirections.exitDeleteDataGraph()

    public fun toConfirm(selectedOptions: Array<String>): NavDirections =
        ToConfirmAction(selectedOptions)
  }
}
