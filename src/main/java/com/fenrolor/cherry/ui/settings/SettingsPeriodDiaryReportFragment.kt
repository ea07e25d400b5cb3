/*
 * Builds the settings screen that requests a period diary report for a picked month and toggles a
 * monthly report schedule. onCreateView inflates the layout, looks up each required child view and
 * packs them into a PeriodDiaryReportBinding, which binding holds until onDestroyView clears it.
 * onViewCreated registers three LiveData observers on the two view models, sets the month picker
 * to the current month as both start and maximum, and attaches the click and switch listeners.
 * Tapping the request button shows a banner chosen by pendingUpdate and disables further requests
 * through reportEnabled. When a date is set, it also launches the report request in the view
 * model's scope and sends an analytics event.
 */
package com.fenrolor.cherry.ui.settings

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.layoutbinding.NumberPickerBinding
import app.layoutbinding.PeriodDiaryReportBinding
import app.layoutbinding.TaggedViewBinding
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.FunctionObserver
import app.settings.ui.LatestStartDateMerger
import app.settings.ui.PeriodDiaryReportClickListener
import app.settings.ui.PeriodDiaryReportHandler
import app.settings.ui.PeriodDiaryReportRenderer
import app.settings.ui.SettingsViewModel
import app.settings.ui.AuthState
import com.fenrolor.pdcore.repository.EncryptionStatus
import app.settings.ui.RequestPeriodDiaryReportCoroutine
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.ExpandableMonthYearPicker
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy.Companion.withExportFor
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.core.content.ContextCompat
import kotlin.LazyThreadSafetyMode
import org.joda.time.LocalDate
import androidx.viewbinding.ViewBindings

class SettingsPeriodDiaryReportFragment : BaseFragment() {

    /**
     * Resolved lazily through Koin and scoped to this fragment; the code reads it through .value
     * at each use.
     */
    internal val reportViewModelLazy = viewModel<SettingsViewModel>()
    /**
     * Scoped to the hosting activity, so every fragment of that activity shares one encryption
     * view model.
     */
    val encryptionViewModelLazy = activityViewModel<EncryptionViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated and in
     * the click handlers rely on that window.
     */
    var binding: PeriodDiaryReportBinding? = null
    /**
     * Picks the banner text on a report request: true shows the small-delay message, false the
     * export-success message. Nothing in this file writes it after construction.
     */
    var pendingUpdate = true
    /**
     * Set to false on the first report request and then copied into the request button's enabled
     * state.
     */
    var reportEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to container, because the fragment framework attaches the
        // returned view itself.
        val view = inflater.inflate(2131558632, container, false)

        // Looks up a child of the inflated layout and fails when it is absent.
        fun findRequired(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val header = TaggedViewBinding.bindTitles(findRequired(2131362059))
        // Lookups whose results are discarded still throw at inflation when a view is missing, and
        // their casts throw when it has another type.
        findRequired(2131362263) as ConstraintLayout
        val button = findRequired(2131362282) as MaterialButton
        val buttonLayout = findRequired(2131362283) as ConstraintLayout
        findRequired(2131362284) as TextView
        findRequired(2131362285) as TextView
        val picker = findRequired(2131362343) as ExpandableMonthYearPicker
        findRequired(2131362506) as ConstraintLayout
        findRequired(2131362510) as TextView
        val dateText = findRequired(2131362511) as TextView
        val dateLayout = findRequired(2131362518) as ConstraintLayout
        findRequired(2131362519) as TextView
        findRequired(2131362520) as TextView
        val dateButton = findRequired(2131362521) as MaterialButton
        val button2 = findRequired(2131362700) as MaterialButton
        findRequired(2131362701) as ConstraintLayout
        val reportSwitch = findRequired(2131362702) as SwitchMaterial
        findRequired(2131362703) as TextView
        val reportLayout = findRequired(2131362825) as ConstraintLayout
        val reportText = findRequired(2131362826) as TextView
        val reportButton = findRequired(2131362827) as MaterialButton
        findRequired(2131362828) as TextView
        findRequired(2131363352) as TextView
        val progressBar = findRequired(2131363440) as ProgressBar
        findRequired(2131363529) as NestedScrollView
        val toolbar = SettingsToolbarBinding.bind(findRequired(2131363883))

        // The layout root must itself be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = PeriodDiaryReportBinding(
            root, header, button, buttonLayout, picker, dateText,
            dateLayout, dateButton, button2, reportSwitch,
            reportLayout, reportText, reportButton, progressBar, toolbar
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All observers use viewLifecycleOwner, so they stop with the view. lockedState and
        // pendingEvent both go to PeriodDiaryReportHandler, told apart by its int argument 0 or 1.
        reportViewModelLazy.value.lockedState
            .observe(viewLifecycleOwner, FunctionObserver(PeriodDiaryReportHandler(this, 0), 1))
        // The auth state and encryption status are merged by LatestStartDateMerger.statusPair, and
        // the merged value goes to PeriodDiaryReportRenderer.
        combineLatest<AuthState, EncryptionStatus, Any?>(
            reportViewModelLazy.value.combinedState,
            encryptionViewModelLazy.value.getEncryption(),
            LatestStartDateMerger.statusPair::invoke
        ).observe(viewLifecycleOwner, FunctionObserver(PeriodDiaryReportRenderer(this), 1))
        reportViewModelLazy.value.pendingEvent
            .observe(viewLifecycleOwner, FunctionObserver(PeriodDiaryReportHandler(this, 1), 1))

        val screen = binding!!
        // The checked-change listener is attached only at the end of this method, so this reset
        // writes nothing to the user info repository.
        screen.reportSwitch.isChecked = false
        screen.pickerBinding.backIcon
            .setOnClickListener(PeriodDiaryReportClickListener(this, 0))
        binding!!.pickerBinding.headline.text = getString(R.string.intent_picker_title)
        binding!!.header.root.visibility = View.VISIBLE

        val pickerScreen = binding!!
        val colorPrimary = ContextCompat.getColor(requireContext(), 2131100672)
        val monthYearPicker = pickerScreen.picker
        monthYearPicker.binding.title.text = getString(R.string.datepicker_pickstart_title)
        // The ?. calls skip activation and the initial date of this month when the inner picker
        // is null. Active: no month after this one.
        monthYearPicker.getPicker()?.maxValue = LocalDate.now().withDayOfMonth(1)
        // Starts the picker on the first day of this month, the same value set as its maximum.
        monthYearPicker.getPicker()?.setDate(LocalDate.now().withDayOfMonth(1), true)

        val actionText = monthYearPicker.binding.valueText
        actionText.setTextColor(colorPrimary)
        // OR-ing in the flag keeps the existing paint flags and adds only the underline.
        actionText.paintFlags = actionText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        val titleText = monthYearPicker.binding.title
        // Only the left padding is zeroed; the 16dp start margin set next supplies the inset
        // instead.
        titleText.setPadding(0, titleText.paddingTop, titleText.paddingRight, titleText.paddingBottom)
        (titleText.layoutParams as ConstraintLayout.LayoutParams)
            .marginStart = titleText.resources.getDimensionPixelSize(R.dimen.size16)
        val actionView = monthYearPicker.binding.valueText
        (actionView.layoutParams as ConstraintLayout.LayoutParams)
            .marginEnd = actionView.resources.getDimensionPixelSize(R.dimen.size16)


        screen.button2.setOnClickListener {
            // Read before any UI change; null when getPicker() returns null.
            val date = screen.picker.getPicker()?.getValue()

            binding!!.run {
                button2.visibility = View.GONE

                val messageText = if (pendingUpdate) {
                    R.string.small_delay_pd_report_message
                } else {
                    R.string.export_success_message
                }

                reportText.text = getString(messageText)
                reportLayout.visibility = View.VISIBLE

                // The dismiss button only hides the banner; it does not bring back button2.
                reportButton.setOnClickListener { reportLayout.visibility = View.GONE }
            }

            // Disabling the button and the flag blocks a second request from the same screen.
            reportEnabled = false
            binding!!.button2.isEnabled = reportEnabled

            // Update status label
            binding!!.picker.binding.title.text = getString(R.string.choose_date)

            // With no date picked, no report is requested, though the status UI above has
            // already changed.
            date?.let {
                val viewModel = reportViewModelLazy.value
                // Joda months are 1-based like java.time, so the fields copy across directly.
                val reportDate = java.time.LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth)
                // Launched in the view model's scope rather than the fragment's, so the request
                // outlives the view and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    RequestPeriodDiaryReportCoroutine(viewModel, reportDate).invokeSuspend()
                }
                // The event carries the picked Joda date through withExportFor, with the binding
                // class's simple name as the screen name.
                analyticsProxy.sendPeriodCoreAnalyticsEvent(
                    "get_my_report_button_click",
                    PeriodDiaryReportBinding::class.java.simpleName,
                    PeriodCoreAnalyticsProxy.run { Bundle().withExportFor(date) },
                )
            }

            // Collapses the picker whether or not a date was picked.
            screen.picker.collapse()
        }
        screen.button.setOnClickListener(PeriodDiaryReportClickListener(this, 1))
        // Every user toggle writes the monthly schedule flag straight to the repository, with no
        // confirmation step.
        screen.reportSwitch.setOnCheckedChangeListener { _, isChecked ->
            reportViewModelLazy.value.userInfoRepository.updatePdReportMonthlyScheduleFlag(isChecked)
        }
    }
}
