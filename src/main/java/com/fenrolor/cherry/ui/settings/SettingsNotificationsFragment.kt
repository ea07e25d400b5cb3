/*
 * Shows the notification settings screen, where each of two reminders pairs a switch with a day
 * picker: statusText with progress for the period day, and actionButton with graphic for the
 * ovulation day. onCreateView fills a nullable binding that onDestroyView clears, so every
 * binding!! access is valid only between those two calls. onViewCreated sets the pickers to 0–29,
 * wires the switches and the save button, and observes combinedState. refreshNotificationState
 * runs on view creation, on each resume and when the prompt helper finishes, and it locks both
 * switches while system notifications are off. Saving writes each reminder's day, or null for a
 * disabled one, to the view model and pops the back stack.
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
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.ExpandableNumberPicker
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.features.notification.NotificationPromptHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import app.layoutbinding.TaggedViewBinding
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import app.layoutbinding.ToggleLayoutBinding
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.FunctionObserver
import app.settings.ui.NotificationPromptClickListener
import app.settings.ui.NotificationSettingsBinder
import app.settings.ui.SettingsViewModel
import app.settings.ui.NotificationPromptClickListener2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.viewbinding.ViewBindings

class SettingsNotificationsFragment : BaseFragment() {

    /**
     * An unsynchronized lazy: Koin's getViewModel resolves the SettingsViewModel the first time
     * viewModel is read.
     */
    @JvmField
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<SettingsViewModel>() }

    internal val viewModel: SettingsViewModel
        get() = viewModelLazy.value as SettingsViewModel

    /**
     * Non-null only between a successful onCreateView and onDestroyView; the !! accesses below
     * depend on being called inside that window.
     */
    @JvmField
    var binding: ToggleLayoutBinding? = null

    /**
     * Replaced with a new helper on every onViewCreated, whose finish callback re-runs
     * refreshNotificationState.
     */
    @JvmField
    var promptHelper: NotificationPromptHelper? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558631, container, false)
        // id tracks the ID currently being looked up, so the exception after the run block names
        // the view that was missing.
        var id = 2131361976
        // Look up every required child view; stop at the first missing one
        run lookup@{
            id = 2131361976
            val introText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131361977
            val introIcon = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@lookup
            id = 2131362059
            val contentView = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            val content = TaggedViewBinding.bindTitles(contentView)
            id = 2131362333
            val divider = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = 2131363160
            val noticeLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131363161
            val noticeTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363162
            val noticeText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363281
            val ovulationLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131363283
            val ovulationDaysBeforePicker =
                ViewBindings.findChildViewById<View>(view, id) as ExpandableNumberPicker? ?: return@lookup
            id = 2131363286
            val ovulationSubtitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363287
            val ovulationSwitch = ViewBindings.findChildViewById<View>(view, id) as SwitchMaterial? ?: return@lookup
            id = 2131363288
            val ovulationTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363485
            val remindersLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131363486
            val remindersTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363509
            val button = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@lookup
            id = 2131363529
            val scrollView = ViewBindings.findChildViewById<View>(view, id) as NestedScrollView? ?: return@lookup
            id = 2131363530
            val scrollContent = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131363699
            val startOfPeriodLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131363700
            val startOfPeriodDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = 2131363701
            val startOfPeriodSubtitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363702
            val startOfPeriodSwitch = ViewBindings.findChildViewById<View>(view, id) as SwitchMaterial? ?: return@lookup
            id = 2131363703
            val startOfPeriodTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363704
            val startPeriodDaysBeforePicker =
                ViewBindings.findChildViewById<View>(view, id) as ExpandableNumberPicker? ?: return@lookup
            id = 2131363883
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            val toolbar = SettingsToolbarBinding.bind(toolbarView)
            val root = view as ConstraintLayout
            // The arguments are positional, so their order decides which view each binding
            // property holds. onViewCreated casts those properties back to concrete widget types,
            // so the order must match the constructor's parameters.
            binding = ToggleLayoutBinding(
                root, introText, introIcon, content, divider, noticeLayout, noticeTitle,
                noticeText, ovulationLayout, ovulationDaysBeforePicker, ovulationSubtitle, ovulationSwitch,
                ovulationTitle, remindersLayout, remindersTitle, button, scrollView,
                scrollContent, startOfPeriodLayout, startOfPeriodDivider, startOfPeriodSubtitle,
                startOfPeriodSwitch, startOfPeriodTitle, startPeriodDaysBeforePicker, toolbar
            )
            // This returns from onCreateView directly; falling out of the run block means a lookup
            // failed.
            return root
        }
        // getResourceName turns the failing ID into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val initialValue = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws, so nothing may touch the views once
        // onDestroyView has run.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-checks whether system notifications are enabled each time the screen returns to the
        // foreground, so the notice and switch locks follow any change made while away.
        refreshNotificationState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //initialize prompt helper
        promptHelper = NotificationPromptHelper().apply {
            setup(this@SettingsNotificationsFragment)
            // Runs when the helper finishes, so the notice and the switch locks follow whatever
            // notification state it leaves behind.
            onFinishListener = { refreshNotificationState() }
        }

        (binding!!.contentBinding as TaggedViewBinding).root.visibility = View.VISIBLE

        (binding!!.player as SettingsToolbarBinding).backIcon.setOnClickListener(NotificationPromptClickListener2())
        (binding!!.player as SettingsToolbarBinding).headline.text = getString(R.string.screen_title__notifications)
        // Both switches are read at click time. A checked switch saves its picker's current
        // number, and nothing is saved for it if getPicker() returns null. An unchecked switch
        // saves null. For example, period on with its picker at 3 and ovulation off stores 3 and
        // null, then leaves the screen.
        binding!!.overlay.setOnClickListener {
            // Save
            val periodChecked = (binding!!.statusText as SwitchMaterial).isChecked
            if (periodChecked) {
                (binding!!.progress as ExpandableNumberPicker).getPicker()?.let { viewModel.setPeriodNotificationDay(it.number) }
            } else {
                viewModel.setPeriodNotificationDay(null)
            }

            val ovulationChecked = (binding!!.actionButton as SwitchMaterial).isChecked
            if (ovulationChecked) {
                (binding!!.graphic as ExpandableNumberPicker).getPicker()?.let { viewModel.setOvulationNotificationDay(it.number) }
            } else {
                viewModel.setOvulationNotificationDay(null)
            }

            findNavController().popBackStack()
        }

        // Called before the checked-change listeners exist, so the forced unchecking here cannot
        // reach the view model. When called later from onResume or the helper, unchecking a
        // checked switch fires its listener and clears that reminder's day to null.
        refreshNotificationState()

        // container is the notice that refreshNotificationState shows only while notifications are
        // disabled.
        binding!!.container.setOnClickListener(NotificationPromptClickListener())


        // Both pickers get the same subtitle, value text color and range, so either reminder's day
        // is limited to 0 through 29.
        val pickers = arrayOf(binding!!.progress as ExpandableNumberPicker, binding!!.graphic as ExpandableNumberPicker)
        val selectedTextColor = ContextCompat.getColor(
            requireContext(), R.color.color_4)
        pickers.forEach {picker ->
            val label: String? = getString(R.string.cell_subtitle__days_before_period)
            if (label != null) {
                picker.binding.title.text = label
            }
            picker.setValueTextColor(selectedTextColor)
            // getPicker() can return null, in which case that picker's range is left unset.
            picker.getPicker()?.setMinValue(0)
            picker.getPicker()?.setMaxValue(29)
        }

        // Turning on shows the picker and sets it to 1; turning off hides it and clears the
        // reminder's day with null.
        (binding!!.statusText as SwitchMaterial).setOnCheckedChangeListener { _, checked ->
            val picker = binding!!.progress as ExpandableNumberPicker
            picker.visibility = if (checked) View.VISIBLE else View.GONE
            if (checked) picker.setValue(1) else viewModel.setPeriodNotificationDay(null)
        }
        (binding!!.actionButton as SwitchMaterial).setOnCheckedChangeListener { _, checked ->
            val picker = binding!!.graphic as ExpandableNumberPicker
            picker.visibility = if (checked) View.VISIBLE else View.GONE
            if (checked) picker.setValue(1) else viewModel.setOvulationNotificationDay(null)
        }

        // Observed last, after the switch listeners are attached, and bound to viewLifecycleOwner
        // so NotificationSettingsBinder receives nothing after the view is destroyed.
        viewModel.combinedState.observe(viewLifecycleOwner, FunctionObserver(NotificationSettingsBinder(this), 0))
    }

    /**
     * Requires a live binding and a host activity; it is invoked from onViewCreated, onResume and
     * the prompt helper's finish callback.
     */
    fun refreshNotificationState() {
        val binding = binding!!
        val isEnabled = NotificationPromptHelper.areNotificationsEnabled(requireActivity())
        // The notice container is visible exactly when notifications are disabled, and hidden
        // otherwise.
        binding.container.visibility = if (isEnabled) View.GONE else View.VISIBLE
        if(!isEnabled){
            // With notifications off, both switches are forced off and locked, and their pickers
            // are collapsed. The else branch unlocks the switches again when notifications are
            // back on.
            (binding.statusText as SwitchMaterial).isChecked = false
            (binding.actionButton as SwitchMaterial).isChecked = false
            binding.statusText.isEnabled = false
            binding.actionButton.isEnabled = false
            (binding.progress as ExpandableNumberPicker).collapse()
            (binding.graphic as ExpandableNumberPicker).collapse()
        } else {
            // This branch only unlocks the switches: one unchecked while notifications were off
            // stays unchecked until the user turns it back on.
            binding.statusText.isEnabled = true
            binding.actionButton.isEnabled = true
        }
    }
}
