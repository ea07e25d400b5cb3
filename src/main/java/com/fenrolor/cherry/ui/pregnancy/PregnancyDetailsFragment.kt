package com.fenrolor.cherry.ui.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import app.layoutbinding.CalendarPanelBinding
import app.layoutbinding.NumberPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pregnancy2.PregnancyDetailsBinder
import app.pregnancy2.StatePairCombiner
import app.settings.ui.SettingsViewModel
import androidx.viewbinding.ViewBindings

/**
 * Read-only pregnancy details screen. Its toolbar icon pops the back stack, and its title opens
 * the edit screen for the same start date.
 */
class PregnancyDetailsFragment : Fragment() {

    private var binding: NumberPickerBinding? = null

    private val reproductiveHealthViewModel: ReproductiveHealthViewModel by viewModel()

    private val dataViewModel: SettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.pregnancy_details_screen, container, false)
        // Looks up every required child view; the id of the first missing one is reported below.
        var id = 2131362377
        // Same early-exit lookup: `id` holds the first view that was not found.
        run {
            val titleView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363410
            val calendarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val calendarBinding = CalendarPanelBinding.bind(calendarView)
            id = 2131363883
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val toolbarBinding = NumberPickerBinding.bindWithToolbar(toolbarView)
            val screenBinding = NumberPickerBinding(
                view as ConstraintLayout,
                titleView,
                calendarBinding,
                toolbarBinding,
                8
            )
            binding = screenBinding
            return screenBinding.root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            // The picker view is the nested toolbar binding. Its title view is the back icon and
            // its divider view is the title text.
            val toolbarBinding = pickerView as NumberPickerBinding
            (toolbarBinding.titleView as ImageView).setOnClickListener {
                findNavController().popBackStack()
            }
            (toolbarBinding.dividerView as TextView).text = getString(R.string.pregnancy_details_title)

            val titleView = this.titleView
            (titleView as TextView).paint.isUnderlineText = true
            titleView.setOnClickListener {
                findNavController().navigate(R.id.edit_pregnancy_fragment, requireArguments())
            }
        }

        val currentBinding = binding!!
        // Both data streams are paired by StatePairCombiner and rendered by
        // PregnancyDetailsBinder.
        val combinedState =
            combineLatest(
                reproductiveHealthViewModel.dataState,
                dataViewModel.combinedState,
                StatePairCombiner
            )

        val detailsBinder = PregnancyDetailsBinder(this, currentBinding)
        // Observed on viewLifecycleOwner so the binder never runs after onDestroyView clears
        // `binding`. Null (a source not loaded yet) is skipped.
        combinedState.observe(viewLifecycleOwner) { it?.let { detailsBinder(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
