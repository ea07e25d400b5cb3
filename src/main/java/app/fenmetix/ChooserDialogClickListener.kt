/*
 * Routes clicks on the chooser dialog's buttons by the action code given at construction: submit
 * saves the adapter's selected ids through the view model, and every code, submit included, then
 * dismisses the dialog.
 */
package app.fenmetix

import android.view.View

import com.fenrolor.cherry.ui.fenmetix.FenmeTixDataChooserDialogFragment
import com.fenrolor.pdcore.features.device.FenmeTixDataViewModel

class ChooserDialogClickListener (
  private val fragment: FenmeTixDataChooserDialogFragment,
  private val action: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      ACTION_CANCEL -> fragment.dismiss()
      ACTION_SUBMIT -> {
        val viewModel: FenmeTixDataViewModel = fragment.viewModel.value
        // With no adapter attached, an empty list is still saved rather than the save being
        // skipped.
        viewModel.saveFenmeTixDataSelectedIds(fragment.adapter?.selectedIds ?: emptyList())
        fragment.dismiss()
      }
      else -> fragment.dismiss()
    }
  }

  companion object {
    const val ACTION_CANCEL = 0
    const val ACTION_SUBMIT = 1
  }
}
