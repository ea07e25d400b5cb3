/*
 * Shows a bottom sheet listing every FenmeTixAllDeviceData entry sorted by its order, and saves
 * the ids the user picks through a view model shared with the parent fragment. onCreateDialog
 * inflates the binding and expands the sheet, so it must run before onStart, which reads that
 * binding. onStart wires Cancel, Save and Skip, sets up the list once, and observes the
 * selected-data list. The Skip button stays hidden until that observed list has at least one item.
 */
package com.fenrolor.cherry.ui.fenmetix

import android.app.Dialog
import android.os.Bundle
import android.view.View

import app.decoration.SpacingDecoration
import app.fenmetix.DataChooserAdapter
import app.layoutbinding.FenmeTixDataChooserBinding

import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.fenrolor.pdcore.features.device.FenmeTixDataViewModel
import com.fenrolor.pdcore.repository.model.FenmeTixAllDeviceData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Selection for available ivy devices data.
 */
class FenmeTixDataChooserDialogFragment : BottomSheetDialogBaseFragment() {

    // region ----------------   Dependencies   ----------------

    internal val viewModel: FenmeTixDataViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Assigned in onCreateDialog; as a lateinit, reading it before then throws.
     */
    lateinit var binding: FenmeTixDataChooserBinding

    /**
     * Kept so the Save handler can read the current selection; null until onStart first builds the
     * adapter.
     */
    internal var adapter: DataChooserAdapter? = null

    override fun getTheme() = R.style.BottomSheetDialogTheme

    // endregion

    // region ----------------   DialogFragment   ----------------

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Smart cast so setContentView and behavior of BottomSheetDialog are reachable; it throws
        // if the base class returns another Dialog type.
        this as BottomSheetDialog
        binding = FenmeTixDataChooserBinding.inflate(this@FenmeTixDataChooserDialogFragment.layoutInflater)
        setContentView(binding.root)
        // Opens fully expanded instead of at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // endregion

    // region ----------------   Fragment   ----------------

    override fun onStart() {
        super.onStart()
        // Pairs each data id with its name resource, in display order.
        val ivyDataList = FenmeTixAllDeviceData.entries.sortedBy { it.order }.mapTo(ArrayList()) { it.id to it.nameResId }
        binding.run {
            // Hidden first; handleIvyData shows it once the observed list has items.
            buttonSkip.visibility = View.GONE
            buttonCancel.setOnClickListener {
                dismiss()
            }
            buttonSave.setOnClickListener {
                // If the adapter does not exist yet, Save does nothing and the sheet stays open.
                val selectedIvyIds = adapter?.selectedIds ?: return@setOnClickListener
                // Saves the chosen ids, then closes the sheet.
                viewModel.saveFenmeTixDataSelectedIds(selectedIvyIds)
                dismiss()
            }
            buttonSkip.setOnClickListener { dismiss() }
            recyclerView.run {
                // onStart runs on every start, so the count check stops a second spacing
                // decoration from being stacked each time.
                if (itemDecorationCount == 0) addItemDecoration(
                    SpacingDecoration(
                        this@FenmeTixDataChooserDialogFragment.resources.getDimensionPixelSize(R.dimen.ivy_data_item_spacing)
                    )
                )
                // Inside run, adapter means the RecyclerView's own property, since the list is the
                // nearest receiver; also copies the same instance into the fragment's field for
                // Save.
                if (adapter == null) adapter = DataChooserAdapter(ivyDataList).also { this@FenmeTixDataChooserDialogFragment.adapter = it }
            }
        }
        // Dropping this fragment's earlier observers before observing again stops repeated onStart
        // calls from stacking duplicate callbacks.
        viewModel.fenmeTixSelectedDataList.removeObservers(this)
        viewModel.fenmeTixSelectedDataList.observe(this) { handleIvyData(it) }
    }

    // endregion

    // region ----------------   Implementation   ----------------

    private fun handleIvyData(list: List<*>?) {
        // A null or empty list hides Skip; a list holding one id shows it.
        binding.buttonSkip.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // endregion

}
