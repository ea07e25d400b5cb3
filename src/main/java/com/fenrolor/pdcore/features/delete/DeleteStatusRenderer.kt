/*
 * Maps the view model's deletion status onto the confirmation screen. While deletion is running,
 * the input is hidden and progress is shown. On completion the screen leaves the flow and sends an
 * analytics event. On failure the input comes back cleared and the continue button is disabled.
 * Any status without its own branch throws UnsupportedOperationException.
 */
package com.fenrolor.pdcore.features.delete

import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.View

internal class DeleteStatusRenderer(
    private val fragment: DeleteDataConfirmationFragment
) : androidx.lifecycle.Observer<ReproductiveHealthViewModel.DeleteStatus> {
    override fun onChanged(status: ReproductiveHealthViewModel.DeleteStatus) {
        // Read on every change, so the fragment's view binding must still exist whenever a status
        // arrives.
        val binding = fragment.binding
        when (status) {
            ReproductiveHealthViewModel.DeleteStatus.Default -> Unit
            // Requested, DeleteInProgress and CleanUpInProgress share one look, with no input and
            // no continue button, so a second request cannot be submitted while work runs.
            ReproductiveHealthViewModel.DeleteStatus.Requested,
            ReproductiveHealthViewModel.DeleteStatus.DeleteInProgress,
            ReproductiveHealthViewModel.DeleteStatus.CleanUpInProgress -> {
                binding.deleteInput.visibility = View.GONE
                binding.subCaption.visibility = View.GONE
                binding.caution.text = fragment.getString(R.string.pd_core_message_deletion_in_progress)
                binding.continueButton.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
            }
            is ReproductiveHealthViewModel.DeleteStatus.DeletionComplete -> {
                // Navigates first and then sends the event, which still reads the binding's class
                // and the fragment's dataDeletedSource.
                NavHostFragment.findNavController(fragment).navigate(R.id.exitDeleteDataGraph, null, null)
                fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
                    name = "data_deleted",
                    screenName = binding::class.java.simpleName,
                    data = Bundle().apply {
                        putString(
                            "type",
                            fragment.dataDeletedSource?.key
                        )
                    }
                )
            }
            ReproductiveHealthViewModel.DeleteStatus.Failed -> {
                binding.deleteInput.visibility = View.VISIBLE
                binding.subCaption.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.continueButton.visibility = View.VISIBLE
                // The button is disabled and the input is cleared, so a retry starts from an empty
                // field.
                binding.continueButton.isEnabled = false
                binding.deleteInput.text.clear()
                binding.caution.text = fragment.getString(R.string.pd_core_message_failed_to_delete_data)
            }
            else -> throw UnsupportedOperationException("This state ($status) is not supported")
        }
    }
}
