/*
 * Shows a bottom sheet for one chosen date that asks the user to log flow or discharge, symptoms
 * and temperature. onCreateDialog inflates the layout, wraps its required children in a
 * MiniCardBinding and opens the sheet expanded. onStart then reads the date and the periodPhase
 * flag from the arguments, points the notes and home view models at that date, and attaches
 * observers and click listeners. onStop detaches the three observed sources again. updateIcons
 * combines the state field with the periodPhase flag to decide which entry marker is hidden and
 * whether the primary button shows.
 */
package com.fenrolor.cherry.ui.home

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings
import com.fenrolor.customvaluepicker.TemperaturePicker
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import app.home.NoOpClickListener
import app.home.HomeCycleNotesCombiner
import app.home.ImprovePredictionsClickListener
import app.home.ImprovePredictionsDialogArgs
import app.home.ImprovePredictionsStateHandler
import app.home.ImprovePredictionsVisibilityLambda
import app.home.ButtonState
import app.home.PredictionsScreenState
import app.layoutbinding.MiniCardBinding
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.picker.WeightUnit
import app.lambdas.AnonymousUserViewModel

/**
 * The view models are the host activity's own instances, resolved through Koin, so any other
 * fragment of that activity asking for the same type gets the same object.
 */
class ImprovePredictionsDialogFragment : BottomSheetDialogBaseFragment() {

    /**
     * Assigned in onCreateDialog; reading it earlier, for example through updateIcons before the
     * dialog exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MiniCardBinding
    val notesViewModel: NotesEventViewModel by activityViewModel()
    private val deviceViewModel: DeviceViewModel by activityViewModel()
    private val dataViewModel: AnonymousUserViewModel by activityViewModel()
    private val homeViewModel: HomeViewModel by activityViewModel()
    private val tormeRiaViewModel: TormeRiaViewModel by activityViewModel()
    val pendingFlows = ArrayList<Any>()
    val pendingSymptoms = ArrayList<Any>()
    /**
     * Starts as EMPTY; updateIcons reads its four has-value flags on each call, so whatever
     * assigns it must do so before calling updateIcons for the markers to match.
     */
    var state = PredictionsScreenState.EMPTY
    /**
     * Holds the exact LiveData built in onStart so onStop can detach from that instance; it is
     * null between onStop and the next onStart.
     */
    private var combinedState: LiveData<*>? = null

    companion object {
        // Read by the stateless listener of the action text.
        const val ZERO = 0
    }

    /**
     * Returns a fixed style resource id, the same one MyDiaryDialogFragment returns; the dialog
     * fragment applies it when it builds the sheet.
     */
    override fun getTheme(): Int {
        return 2132083086
    }

    /**
     * The cast assumes the base class builds a BottomSheetDialog; any other Dialog type would
     * throw ClassCastException here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Inflated with a null parent, so the root is attached to a window only by setContentView
        // below.
        val view = layoutInflater.inflate(2131558554, null, false)

        // Looks up a required child view, failing with the resource name when it is missing.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup runs at dialog creation, so a layout missing one of these ids fails at once
        // with the resource name rather than later with a null view.
        val imageView: ImageView = requireChild(2131362216)
        val titleText: TextView = requireChild(2131362340)
        val container: ConstraintLayout = requireChild(2131362668)
        val iconView: ImageView = requireChild(2131362669)
        val flowOrDischargeRightIcon: ImageView = requireChild(2131362670)
        val bodyText: TextView = requireChild(2131362671)
        val miniCard = ViewFenmeTixMiniCardBinding.bind(requireChild(2131363134))
        val actionText: MaterialButton = requireChild(2131363512)
        val actionButton: MaterialButton = requireChild(2131363516)
        val footerView: MaterialButton = requireChild(2131363517)
        val contentLayout: ConstraintLayout = requireChild(2131363769)
        val symptomsIcon: ImageView = requireChild(2131363770)
        val symptomsRightIcon: ImageView = requireChild(2131363771)
        val symptomsText: TextView = requireChild(2131363772)
        val badgeLayout: ConstraintLayout = requireChild(2131363802)
        val temperatureIcon: ImageView = requireChild(2131363804)
        val temperaturePicker: TemperaturePicker = requireChild(2131363805)
        val temperatureRightIcon: ImageView = requireChild(2131363807)
        val temperatureText: TextView = requireChild(2131363808)
        // This child is only checked to exist; its reference is not passed into the binding.
        requireChild<TextView>(2131363854)

        // Arguments are positional and must follow the MiniCardBinding constructor order; the root
        // is cast to ConstraintLayout, so the layout's root must be one.
        binding = MiniCardBinding(
            view as ConstraintLayout, imageView, titleText, container, iconView,
            flowOrDischargeRightIcon, bodyText, miniCard, actionText, actionButton,
            footerView, contentLayout, symptomsIcon, symptomsRightIcon, symptomsText,
            badgeLayout, temperatureIcon, temperaturePicker, temperatureRightIcon, temperatureText
        )
        val state = binding.type
        sheetDialog.setContentView(binding.root)
        // Opening expanded shows the whole sheet at once instead of stopping at the peek height.
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return sheetDialog
    }

    // Ordinal 0 is the flow or discharge entry, 1 the symptoms entry and 2 the temperature entry.
    fun updateIcons(item: ButtonState) {
        // Copies the field and flags into locals so each branch works from one snapshot; each
        // branch acts only while its own entry still has no value and otherwise changes nothing.
        val state = state
        val hasFlowValue = state.hasFlowValue
        val binding = binding
        val hasDischargeValue = state.hasDischargeValue
        val hasSymptomsValue = state.hasSymptomsValue
        val hasTemperatureValue = state.hasTemperatureValue
        // Example: ordinal 1 with no symptoms value hides the primary button, sets the frame and
        // caption markers from their flags, and hides the marker view.
        when (item.ordinal) {
            0 -> {
                // Which flag gates this entry follows the argument: hasFlowValue in the flow
                // variant, hasDischargeValue otherwise.
                if (isFlowArgument()) {
                    if (!hasFlowValue) {
                        // Only this call passes isFlow true and it has no show flag, so the net
                        // result of these four calls is a visible primary button.
                        setVisibilityOfButtons(true)
                        setVisibilityOfButtons(false, showBtnThree = true)
                        setVisibilityOfButtons(false)
                        setVisibilityOfButtons(false, showBtnFooter = true)
                        if (isFlowArgument()) {
                            (binding.frameView as ImageView).setIconState(hasFlowValue)
                        } else {
                            (binding.frameView as ImageView).setIconState(hasDischargeValue)
                        }
                        (binding.captionView as ImageView).setIconState(hasTemperatureValue)
                        (binding.markerView as ImageView).setIconState(hasSymptomsValue)
                        (binding.frameView as ImageView).hideIcon()
                    }
                } else if (!hasDischargeValue) {
                    setVisibilityOfButtons(true)
                    setVisibilityOfButtons(false, showBtnThree = true)
                    setVisibilityOfButtons(false)
                    setVisibilityOfButtons(false, showBtnFooter = true)
                    if (isFlowArgument()) {
                        (binding.frameView as ImageView).setIconState(hasFlowValue)
                    } else {
                        (binding.frameView as ImageView).setIconState(hasDischargeValue)
                    }
                    (binding.captionView as ImageView).setIconState(hasTemperatureValue)
                    (binding.markerView as ImageView).setIconState(hasSymptomsValue)
                    (binding.frameView as ImageView).hideIcon()
                }
            }
            1 -> {
                if (!hasSymptomsValue) {
                    // Here the first call carries showBtnThree with isFlow true, so the primary
                    // button ends up GONE; the three calls after it change nothing.
                    setVisibilityOfButtons(true, showBtnThree = true)
                    setVisibilityOfButtons(false)
                    setVisibilityOfButtons(false)
                    setVisibilityOfButtons(false, showBtnFooter = true)
                    if (isFlowArgument()) {
                        (binding.frameView as ImageView).setIconState(hasFlowValue)
                    } else {
                        (binding.frameView as ImageView).setIconState(hasDischargeValue)
                    }
                    (binding.captionView as ImageView).setIconState(hasTemperatureValue)
                    (binding.markerView as ImageView).hideIcon()
                }
            }
            2 -> {
                if (!hasTemperatureValue) {
                    // Same net result as the symptoms branch, this time through showBtnFooter: the
                    // primary button ends up GONE.
                    setVisibilityOfButtons(true, showBtnFooter = true)
                    setVisibilityOfButtons(false, showBtnThree = true)
                    setVisibilityOfButtons(false)
                    setVisibilityOfButtons(false)
                    if (isFlowArgument()) {
                        (binding.frameView as ImageView).setIconState(hasFlowValue)
                    } else {
                        (binding.frameView as ImageView).setIconState(hasDischargeValue)
                    }
                    (binding.markerView as ImageView).setIconState(hasSymptomsValue)
                    (binding.captionView as ImageView).hideIcon()
                }
            }
        }
    }

    /**
     * Parses the arguments on every call; requireArguments throws IllegalStateException when the
     * fragment has no bundle. True selects the flow texts, image and flag, false the discharge
     * ones.
     */
    fun isFlowArgument(): Boolean {
        return ImprovePredictionsDialogArgs.fromBundle(requireArguments()).periodPhase
    }

    /**
     * Sets visibility back to visible on every call, undoing an earlier hideIcon on the same view.
     */
    fun ImageView.setIconState(isActivated: Boolean) {
        if (isActivated) {
            setImageResource(2131231768)
        } else {
            setImageResource(2131231758)
        }
        isVisible = true
    }

    fun ImageView.hideIcon() {
        isVisible = false
    }

    /**
     * Read from the arguments on each access rather than cached, so every use within onStart sees
     * the bundle's current date.
     */
    private val selectedDate: LocalDate
        get() = ImprovePredictionsDialogArgs.fromBundle(requireArguments()).selectedDate

    /**
     * Runs on each start, so listeners are set again and the observers removed in onStop are
     * attached again.
     */
    override fun onStart() {
        super.onStart()
        val binding = binding

        // Shares the selected date with both activity-scoped view models, whose state feeds the
        // combined source observed below.
        notesViewModel.changeDate(selectedDate)
        homeViewModel.selectDate(selectedDate)

        // Home, cycle-log and notes state are merged through HomeCycleNotesCombiner, so the handler
        // receives them as one value.
        combineLatest(homeViewModel.dataState,
            tormeRiaViewModel.dataState,
            notesViewModel.notesEvent,
            HomeCycleNotesCombiner
        ).also { combinedState = it }.observe(
            this,
            ImprovePredictionsStateHandler(this)
        )

        // The same listener class serves the anonymous state here with index 0 and the device list
        // below with index 1; the index alone tells the two uses apart.
        dataViewModel.anonymousState.observe(this, ImprovePredictionsVisibilityLambda(this, 0))

        // Joda pattern giving an abbreviated month name, an unpadded day and a four-digit year, in
        // the default locale.
        binding.titleText.text = selectedDate.toString("MMM d, yyyy")
        binding.iconView.setOnClickListener(ImprovePredictionsClickListener(this, 0))

        // The subtitle string and the image below both follow the periodPhase argument, each
        // picking between a flow resource and a discharge resource.
        val needInputFlow = if (isFlowArgument()) {
            2132018167
        } else {
            2132018118
        }
        binding.subtitleText.text = getString(needInputFlow)
        binding.imageView.setImageResource(
            if (isFlowArgument()) {
                2131231789
            } else {
                2131231783
            }
        )
        deviceViewModel.devices.observe(this, ImprovePredictionsVisibilityLambda(this, 1))

        binding.primaryButton.setOnClickListener(NoOpClickListener())
        binding.actionButton.setOnClickListener(ImprovePredictionsClickListener(this, 1))
        // Saves the picker's value paired with a flag that is true only when its unit is
        // WeightUnit.CELSIUS.
        binding.actionContainer.setOnClickListener {
            val (value, unit) = (binding.pickerView as TemperaturePicker).getValue()
            notesViewModel.save(temperatureData = value to (unit == WeightUnit.CELSIUS))
        }

        // Indices 2 to 4 go to the content, header and footer layouts, next to 0 for the icon view
        // and 1 for the action button.
        binding.contentLayout.setOnClickListener(ImprovePredictionsClickListener(this, 2))
        binding.headerLayout.setOnClickListener(ImprovePredictionsClickListener(this, 3))
        binding.footerLayout.setOnClickListener(ImprovePredictionsClickListener(this, 4))
    }

    override fun onStop() {
        // Observers are attached again in onStart.
        combinedState?.removeObservers(this)
        // Cleared so the next onStart stores the instance it builds and no reference to the
        // detached one remains.
        combinedState = null
        // Removes every observer owned by this fragment on these sources, including any added by
        // other code with this fragment as owner.
        dataViewModel.anonymousState.removeObservers(this)
        deviceViewModel.devices.removeObservers(this)
        super.onStop()
    }

    // Only acts when isFlow is set: hides the action button if either flag is given, otherwise shows it.
    fun setVisibilityOfButtons(isFlow: Boolean, showBtnThree: Boolean = false, showBtnFooter: Boolean = false) {
        // Example: (true) gives VISIBLE, (true, showBtnFooter = true) gives GONE, and any call
        // with isFlow false leaves the button as it was.
        val binding =binding
        if (showBtnThree || showBtnFooter) {
            if (isFlow) binding.primaryButton.visibility = View.GONE
        } else {
            if (isFlow) binding.primaryButton.visibility = View.VISIBLE
        }
    }
}
