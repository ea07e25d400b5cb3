/*
 * Builds the device settings screen by binding its layout by hand and then wiring it to two view
 * models. onCreateView finds every required view by id in a fixed order and builds nested
 * PanelBinding and TaggedViewBinding objects for the device info and Ivy+ sub-layouts. It stores
 * the result in binding, and a missing view throws NullPointerException naming its id.
 * onViewCreated then reads binding to set texts and click listeners, observes
 * deviceViewModel.devices through a DeviceInfoBinder and
 * fenmeTixViewModel.fenmeTixSelectedDataList through a FenmeTixObserver, and fills the footer list
 * with a ToggleListAdapter. Both observers are tied to viewLifecycleOwner, so they follow the view
 * rather than the fragment.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.features.device.FenmeTixDataViewModel
import com.fenrolor.pdcore.repository.model.FenmeTixAllDeviceData
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.google.android.material.button.MaterialButton
import com.fenrolor.pdcore.utils.HorizontalSpaceItemDecoration
import app.layoutbinding.DayDetailBinding
import app.layoutbinding.NumberPickerBinding
import app.layoutbinding.TaggedViewBinding
import app.layoutbinding.PanelBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.ui.DeviceInfoBinder
import app.settings.ui.FenmeTixObserver
import app.settings.ui.SettingsDeviceClickListener
import app.settings.ui.ToggleListAdapter
import androidx.viewbinding.ViewBindings

/**
 * Device settings screen with device info, a status header and an Ivy+ panel whose list offers
 * every FenmeTixAllDeviceData entry.
 */
class SettingsDeviceFragment : BaseFragment() {
    /**
     * Assigned in onCreateView only once every lookup succeeds, and onViewCreated relies on
     * onCreateView having returned normally.
     */
    lateinit var binding: DayDetailBinding
    /**
     * Both view models are obtained lazily through Koin on first access, which happens in
     * onViewCreated when their data is observed.
     */
    val deviceViewModel: DeviceViewModel by viewModel()
    val fenmeTixViewModel: FenmeTixDataViewModel by viewModel()
    /**
     * Null until onViewCreated replaces it with a new ToggleListAdapter, which is why it is read
     * with ?. when the click handler is attached.
     */
    var adapter: ToggleListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings_device, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.device_icon
        // Lookups run in the order written, so when several ids are missing only the first one is
        // reported. A miss in this outer block returns from run and reaches the throw at the end
        // with missingId, and because run is inline the return of the root inside it leaves
        // onCreateView directly.
        run {
            val iconView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // Only the presence of device_icon is checked through missingId, and the binding for
            // it is produced by TaggedViewBinding.bindTitles.
            val icon = TaggedViewBinding.bindTitles(iconView)
            missingId = R.id.device_container
            val deviceContainer = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.device_name_text
            val deviceNameText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.device_image
            val deviceImage = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.device_info
            val deviceInfoView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run

            // Sub-views of device_info are searched inside deviceInfoView rather than the root and
            // are tracked by their own missing id. A miss makes the labeled run return null, and
            // the Elvis below throws at once with missingInfoId, bypassing the outer missingId.
            var missingInfoId = R.id.device_info_header
            val deviceInfo = run info@{
                val header = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as TextView?
                    ?: return@info null
                missingInfoId = R.id.device_info_first_row
                val firstRow = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as ConstraintLayout?
                    ?: return@info null
                missingInfoId = R.id.device_info_first_label
                val firstLabel = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as TextView?
                    ?: return@info null
                missingInfoId = R.id.device_info_first_value
                val firstValue = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as TextView?
                    ?: return@info null
                missingInfoId = R.id.device_info_first_divider
                val firstDivider = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId)
                    ?: return@info null
                missingInfoId = R.id.device_info_second_row
                val secondRow = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as ConstraintLayout?
                    ?: return@info null
                missingInfoId = R.id.device_info_second_label
                val secondLabel = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as TextView?
                    ?: return@info null
                missingInfoId = R.id.device_info_second_value
                val secondValue = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as TextView?
                    ?: return@info null
                missingInfoId = R.id.device_info_third_row
                val thirdRow = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as ConstraintLayout?
                    ?: return@info null
                missingInfoId = R.id.device_info_second_divider
                val secondDivider = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId)
                    ?: return@info null
                missingInfoId = R.id.device_info_third_label
                val thirdLabel = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as TextView?
                    ?: return@info null
                missingInfoId = R.id.device_info_third_value
                val thirdValue = ViewBindings.findChildViewById<View>(deviceInfoView, missingInfoId) as TextView?
                    ?: return@info null
                // Arguments follow the lookup order. Many of them share the type TextView or
                // ConstraintLayout, so swapping two of them would still compile but would bind the
                // wrong views.
                PanelBinding(
                    deviceInfoView as ConstraintLayout,
                    header,
                    firstRow,
                    firstLabel,
                    firstValue,
                    firstDivider,
                    secondRow,
                    secondLabel,
                    secondValue,
                    thirdRow,
                    secondDivider,
                    thirdLabel,
                    thirdValue
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + deviceInfoView.resources.getResourceName(missingInfoId)
            )

            missingId = R.id.device_status_icon
            val statusIcon = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.device_ivy_plus
            val fenmeTixView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run

            // The Ivy+ panel uses the same two-level scheme: its list and title are searched
            // inside fenmeTixView, and a miss is reported through missingPanelId.
            var missingPanelId = R.id.device_ivy_plus_list
            val fenmeTixPanel = run panel@{
                val fenmeTixList = ViewBindings.findChildViewById<View>(fenmeTixView, missingPanelId) as RecyclerView?
                    ?: return@panel null
                missingPanelId = R.id.device_ivy_plus_title
                val fenmeTixTitle = ViewBindings.findChildViewById<View>(fenmeTixView, missingPanelId) as TextView?
                    ?: return@panel null
                // The constructor takes the title first, then the list, then the root, although
                // the list was looked up first.
                TaggedViewBinding(fenmeTixTitle, fenmeTixList, fenmeTixView as ConstraintLayout)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + fenmeTixView.resources.getResourceName(missingPanelId)
            )

            missingId = R.id.device_description_text
            val descriptionText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.device_first_detail_text
            val firstDetailText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.device_second_detail_text
            val secondDetailText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.device_third_detail_text
            val thirdDetailText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.device_action_button
            val actionButton = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton? ?: return@run
            missingId = R.id.scroll_container
            val scrollContainer = ViewBindings.findChildViewById<View>(view, missingId) as NestedScrollView? ?: return@run
            missingId = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val toolbar = NumberPickerBinding.bindWithToolbar(toolbarView)
            missingId = R.id.top_title_text
            val topTitleText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run

            // Nested bindings are passed in as whole objects, and onViewCreated later casts
            // binding fields back to TaggedViewBinding and NumberPickerBinding to reach their
            // views.
            binding = DayDetailBinding(
                view as ConstraintLayout,
                icon,
                deviceContainer,
                deviceNameText,
                deviceImage,
                deviceInfo,
                statusIcon,
                fenmeTixPanel,
                descriptionText,
                firstDetailText,
                secondDetailText,
                thirdDetailText,
                actionButton,
                scrollContainer,
                toolbar,
                topTitleText
            )
            return binding.getRoot()
        }
        // Reached only when an outer lookup returned from run. Since inflate was called with
        // attachToRoot false, nothing was added to container before this throw.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Runs once per created view and needs binding from onCreateView. The two
     * SettingsDeviceClickListener instances differ only in their second argument, so one class
     * serves both the status header image and the description text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // statusText is used as a NumberPickerBinding: its dividerView carries the status label
        // and its titleView is the click target.
        val statusText = binding.statusText as NumberPickerBinding
        (statusText.dividerView as TextView).text = getString(R.string.general_status)
        (statusText.titleView as ImageView).setOnClickListener(SettingsDeviceClickListener(this, 0))

        //region info panel
        (binding.icon as TaggedViewBinding).rootLayout.visibility = View.VISIBLE
        val onClickListener = SettingsDeviceClickListener(this, 1)
        // The description text acts as a link: clicks go to onClickListener, and its Paint is set
        // to draw the text underlined.
        binding.descriptionText.apply {
            setOnClickListener(onClickListener)
            paint.isUnderlineText = true
        }

        // devices is observed with viewLifecycleOwner, so this DeviceInfoBinder stops getting
        // updates when the view is destroyed and a new one is registered for the next view. It
        // receives this fragment so it can reach binding.
        deviceViewModel.devices.observe(
            viewLifecycleOwner,
            DeviceInfoBinder(
                fragment = this
            )
        )
        //endregion

        //region IVY plus banner

        fenmeTixViewModel.fenmeTixSelectedDataList
            .observe(
                viewLifecycleOwner,
                FenmeTixObserver(this, 0)
            )

        (binding.footerRow as TaggedViewBinding).apply {
            // footer row lists all Ivy+ data entries
            (tertiary as RecyclerView).addItemDecoration(
                HorizontalSpaceItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.settings_ivy_plus_row_item_spacing
                    )
                )
            )

            // The adapter gets every FenmeTixAllDeviceData entry as an id and name resource pair,
            // in declaration order. Each new view builds a new adapter and adds its spacing
            // decoration once to the new list.
            adapter = ToggleListAdapter(
                FenmeTixAllDeviceData.entries
                    .map { it.id to it.nameResId }.toCollection(ArrayList())
            )

            (tertiary as RecyclerView).adapter = adapter
            // Item clicks are handled by an FenmeTixObserver built from this fragment, set after
            // the adapter is attached to the list.
            adapter?.onItemClicked = FenmeTixObserver(this@SettingsDeviceFragment, 1)
        }

        //endregion

    }
}
