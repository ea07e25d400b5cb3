/*
 * Routes every click from many screens, lists and dialogs through one View.OnClickListener,
 * choosing the work by the integer action passed at construction. Each branch casts owner and
 * payload to the types it expects. The result is handed to a view model, repository, adapter
 * callback or navigation call, and the branch may also update views directly. No state is shared
 * between branches beyond the three constructor values, so a listener always runs the same branch.
 * If the action code does not match the objects supplied, the cast fails when the view is clicked,
 * not when the listener is created.
 */
package app.ui3

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.args.MeasurementBottomSheetFragment
import app.auth.AuthErrorResult
import app.auth.AuthRepositoryImpl
import app.auth.AuthResult
import app.auth.EmailRegisterCallback
import app.calendar2.DispatchingClickListener
import app.cyclebar.CycleBarData
import app.cyclebar.EventItem
import app.tormeria.OpenEditPregnancyDirections
import app.tormeria.PredictedCyclesAdapter
import app.fenmetix.DataChooserAdapter
import app.layoutbinding.ContentBinding
import app.layoutbinding.CycleRowBinding
import app.layoutbinding.MiniCardBinding
import app.layoutbinding.MyDiaryBinding
import app.layoutbinding.PanelBinding
import app.layoutbinding.PeriodDiaryReportBinding
import app.layoutbinding.ToggleLayoutBinding
import app.onboarding.AccountEmailFragment
import app.onboarding.AnonymousWarningFragment
import app.onboarding.ProfileFormFragment
import app.onboarding.SocialMediaFragment
import app.onboarding.ValidationError
import app.settings.ui.AuthState
import app.settings.ui.EditDeviceNameFragmentArgs
import app.settings.ui.OpenDateOfBirthDialogArgs
import app.settings.ui.OpenDietPrefDialogArgs
import app.settings.ui.PregnancyAdapter
import app.settings.ui.SelectableItemAdapter
import app.settings.ui.SelectionAdapter
import app.settings.ui.ToggleListAdapter
import app.settings.ui.UsageReasonAdapter
import app.settings.ui.WellnessGoal
import com.fenrolor.cherry.R
import com.fenrolor.cherry.network.model.RegisterUserRequest
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.repository.model.getUser
import com.fenrolor.cherry.repository.model.getUserState
import com.fenrolor.cherry.ui.calendar.CalendarFragment
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.cherry.ui.tormeria.TormeRiaFragment
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.home.ImprovePredictionsDialogFragment
import com.fenrolor.cherry.ui.notesevent.NoteEntryDialogFragment
import com.fenrolor.cherry.ui.pregnancy.PregnancyDetailsFragment
import com.fenrolor.cherry.ui.settings.EditDeviceNameFragment
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.cherry.ui.settings.SettingsAccountFragment
import com.fenrolor.cherry.ui.settings.SettingsDateOfBirthFragment
import com.fenrolor.cherry.ui.settings.SettingsDietPrefFragment
import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.cherry.ui.settings.SettingsHeightFragment
import com.fenrolor.cherry.ui.settings.SettingsNotificationsFragment
import com.fenrolor.cherry.ui.settings.SettingsPeriodDiaryReportFragment
import com.fenrolor.cherry.ui.settings.SettingsWellnessGoalDialogFragment
import com.fenrolor.customvaluepicker.HeightPicker
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.feedback.FeedbackHelper
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.repository.model.DietPreferenceType
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.durationInWeeks
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.utils.showWithFadeAnimation
import com.fenrolor.pdcore.viewmodel.Measurement
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import ui.picker.BaseUnitPicker
import ui.picker.WeightUnit

/**
 * One class for all `SAM conversions` of [android.view.View.OnClickListener]
 */
class ClickDispatcher(
    val action: Int,
    val owner: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * Runs exactly one branch per click. Every cast uses `as`, so an owner or payload of the wrong
     * type throws ClassCastException at click time.
     */
    override fun onClick(view: View) {
        when (action) {
            // Because `?.invoke` does not evaluate its argument when the callback is null, a null
            // payload only throws at `!!` if onMeasurementSelected is set. The same pattern
            // applies to actions 7 and 19.
            0 -> (owner as ContentCardViewHolder).let { holder ->
                val measurement = payload as Measurement?
                holder.onMeasurementSelected?.invoke(measurement!!)
            }

            1 -> (owner as PanelBinding).let { binding ->
                val fragment = payload as CalendarFragment
                // The list container is hidden on screen first, and then the view model records
                // the tutorial as finished.
                binding.listContainer.visibility = View.GONE
                fragment.fullCalendarViewModel.value.setCalendarTutorialAsCompleted()
            }

            // Email login. The payload binding holds the two text fields, and the owner fragment
            // holds the view model that runs the request.
            2 -> (owner as AccountEmailFragment).let { fragment ->
                val binding = payload as ContentBinding
                // Clearing old errors first means only errors from this attempt can be shown.
                fragment.hideKeyboardAndClearErrors()

                // Mark login has been requested
                fragment.viewModel.loginRequested = true

                val email = binding.inputField.text.toString()
                // The password is read from the field named secondaryPicker, not from a field
                // named after passwords.
                val password = binding.secondaryPicker.text.toString()

                fragment.viewModel.run {
                    // Attempt login
                    if (!isLoading && validateCredentials(email, password)) {
                        // The repository is cast to AuthRepositoryImpl before loginWithEmail is
                        // called, so any other implementation throws here.
                        val loginResult = (authRepository as AuthRepositoryImpl)
                            .loginWithEmail(email, password, false)
                        // The LiveData returned by the login call is handed straight to
                        // observeLoginResult, which consumes the outcome.
                        observeLoginResult(loginResult)
                    }
                }
            }

            // Email registration. Unlike action 2, this branch sets loginRequested to false, and
            // it checks the name before the credentials.
            3 -> (owner as ProfileFormFragment).let { fragment ->
                val form = payload as PanelBinding
                // binding is forced with `!!`, so a click arriving after the fragment's binding is
                // cleared throws.
                val currentBinding = fragment.binding!!

                // Hide the keyboard
                val imm = fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // If the fragment has no view, the window token passed here is null.
                imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)

                // Clear focus from all inputs
                currentBinding.run {
                    toolbar.clearFocus()
                    panel.clearFocus()
                    section.clearFocus()
                    // Reset error state for all inputs
                    toolbar.isErrorEnabled = false
                    panel.isErrorEnabled = false
                    section.isErrorEnabled = false
                }

                // The flag is reset before any validation, so it stays false even when validation
                // fails below.
                fragment.viewModel.value.loginRequested = false

                val name = form.placeholder.text.toString()
                val email = form.footer.text.toString()
                val password = form.header.text.toString()

                fragment.viewModel.value.run {
                    if (!isLoading) {
                        // Trimming first means whitespace alone counts as empty, for example "   "
                        // becomes "" and yields EMPTY_NAME. In that case the credentials are not
                        // validated.
                        if (name.trim().isEmpty()) {
                            validationError.value = ValidationError.EMPTY_NAME
                        } else if (validateCredentials(email, password)) {
                            val repository = authRepository as AuthRepositoryImpl
                            val registerResult = MutableLiveData<AuthResult>()
                            // When checkNetwork returns false, no request is sent and result
                            // remains the bare registerResult, which is what gets observed.
                            var result: LiveData<AuthResult> = registerResult
                            if (repository.checkNetwork(registerResult)) {
                                val request = RegisterUserRequest(name, email, password)
                                // The stored user state decides which API call is made. Only a
                                // registered, anonymous state takes the upgrade path.
                                val userState = repository.preferences.getUserState(repository.json)
                                // An anonymous account is upgraded instead of creating a new one
                                val call = if (userState is UserState.Registered && userState.anonymous) {
                                    // The upgrade path needs a stored user with a refresh token,
                                    // and `!!` throws if none is saved.
                                    val user = repository.preferences.getUser(repository.json)!!
                                    repository.api.registerAnonymousUser(user.firebaseRefreshToken, request)
                                } else {
                                    repository.api.registerUser(request)
                                }
                                // The same MutableLiveData is passed twice to the callback, so
                                // both of its targets write into registerResult.
                                call.enqueue(EmailRegisterCallback(registerResult, registerResult))
                                // Login starts only once the registration call emits a success
                                // into registerResult, so the two requests run in order and never
                                // at the same time; a registration error is passed on as it is.
                                result = registerResult.switchMap {
                                    // An AuthErrorResult is wrapped in a fresh LiveData so the
                                    // observer receives it unchanged. Any other value triggers the
                                    // login request.
                                    if (it is AuthErrorResult) MutableLiveData<AuthResult>(it)
                                    else repository.loginWithEmail(email, password, false)
                                }
                            }
                            // This is reached whether or not the network check passed, so the
                            // observer always gets one source to watch.
                            observeLoginResult(result)
                        }
                    }
                }
            }

            // Three outcomes are possible: true shows a warning screen, false signs in
            // anonymously, and null does nothing.
            4 -> (owner as Boolean?).let { showWarning ->
                val fragment = payload as SocialMediaFragment
                when (showWarning) {
                    // The warning is added only when the host activity is a CredentialsActivity.
                    // Any other host makes the click a no-op.
                    true -> (fragment.requireActivity() as? CredentialsActivity)?.let {
                        it.supportFragmentManager.commit {
                            // add keeps the current fragment beneath the warning instead of
                            // replacing it, and the transaction fades in.
                            add(R.id.fragmentContainer, AnonymousWarningFragment())
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        }
                    }

                    false -> {
                        // loginRequested is cleared before the anonymous sign-in starts.
                        fragment.viewModel.loginRequested = false
                        // Login with Anonymous account
                        fragment.viewModel.signInAnonymously()
                    }

                    null -> Unit
                }
            }

            5 -> (owner as TormeRiaFragment).let { fragment ->
                val binding = payload as ContentBinding
                // Dismiss the promo banner
                fragment.pdReportViewModel.value.updateDismissedPdReportPromoDate()
                // The banner view is hidden immediately, while the view model records the
                // dismissal date.
                binding.root.visibility = View.GONE
            }

            6 -> (owner as TormeRiaFragment).let { fragment ->
                val item = payload as EventItem
                // The clicked event's date is the only argument passed to the edit destination.
                fragment.safeNavigateFromNavController(OpenEditPregnancyDirections(item.date))
            }

            7 -> (owner as PredictedCyclesAdapter).let { adapter ->
                val data = payload as CycleBarData?
                adapter.onItemClick?.invoke(data!!)
            }

            8 -> (owner as HomeFragment).let { fragment ->
                val binding = payload as ContentBinding
                // Dismiss the promo banner
                fragment.pdReportViewModel.value.updateDismissedPdReportPromoDate()
                // Same dismissal as action 5, applied to the banner on HomeFragment.
                binding.root.visibility = View.GONE
            }

            9 -> (owner as MiniCardBinding).let { binding ->
                val fragment = payload as ImprovePredictionsDialogFragment
                // The picker value is destructured into a number and a unit.
                val (value, unit) = binding.pickerView.value
                // The value is saved as a pair whose flag is true only when the unit equals
                // WeightUnit.CELSIUS.
                fragment.notesViewModel.value.save(temperature = value to (unit == WeightUnit.CELSIUS))
            }

            10 -> (owner as DataChooserAdapter).let { adapter ->
                val id = payload as String

                // Update the selected state
                if (adapter.selectedIds.contains(id)) {
                    adapter.selectedIds.remove(id)
                } else {
                    adapter.selectedIds.add(id)
                }
                // notifyDataSetChanged rebinds every row so the toggled item shows its new state.
                adapter.notifyDataSetChanged()
            }

            11 -> (owner as BaseUnitPicker).let { picker ->
                val fragment = payload as MeasurementBottomSheetFragment
                // Going through Number accepts any numeric picker value. For example, an Int 36
                // becomes 36.0.
                val value = (picker.value.first as Number).toDouble()
                val unit = picker.value.second as WeightUnit
                // Only the two measurement types below save anything. Any other type skips saving
                // and tracking but still dismisses at the end.
                when (fragment.type) {
                    MeasurementBottomSheetFragment.Type.BASAL_BODY_TEMPERATURE -> {
                        // The flag passed is true for CELSIUS. The tracking event is sent after
                        // the save call returns, through also.
                        fragment.notesViewModel.value.saveTemperature(value, unit == WeightUnit.CELSIUS).also {
                            fragment.sharedState.value.trackEvent(
                                Bundle().apply { putString("source", "temperature") },
                                "data_log",
                                fragment.javaClass.simpleName,
                            )
                        }
                    }

                    MeasurementBottomSheetFragment.Type.BODY_WEIGHT -> {
                        // Here the flag is true for KG, and the tracking event carries the
                        // "weight" source instead.
                        fragment.notesViewModel.value.saveWeight(value, unit == WeightUnit.KG).also {
                            fragment.sharedState.value.trackEvent(
                                Bundle().apply { putString("source", "weight") },
                                "data_log",
                                fragment.javaClass.simpleName,
                            )
                        }
                    }

                    else -> Unit
                }
                // The sheet closes for every type, including ones that saved nothing.
                fragment.dismiss()
            }

            12 -> (owner as NoteEntryDialogFragment).let { fragment ->
                val binding = payload as CycleRowBinding
                // barView is cast to TextInputEditText, and its full text, including any
                // whitespace, is saved as the note.
                fragment.viewModel.value.saveNote((binding.barView as TextInputEditText).text.toString())
                fragment.lazyInstance.value.trackEvent(
                    Bundle().apply { putString("source", "note") },
                    "data_log",
                    NoteEntryDialogFragment::class.java.simpleName,
                )
                // The dialog is dismissed after the save and tracking calls have been made.
                fragment.dismiss()
            }

            13 -> (owner as PregnancyDetailsFragment).let { fragment ->
                val pregnancy = payload as Pregnancy
                // The edit flow is opened keyed by the pregnancy's start date.
                PregnancyActivity.startForEditPregnancy(fragment.requireActivity(), pregnancy.startDate)
            }

            14 -> (owner as MyDiaryBinding).let { binding ->
                val fragment = payload as EditDeviceNameFragment
                val input = (binding.nameInput as TextInputEditText).text.toString()
                // The pattern allows only ASCII letters, digits and whitespace, and it also
                // matches an empty string.
                val isValid = input.matches(Regex("^[a-zA-Z0-9\\s]*$"))

                // The character check runs first. For example, "My-Phone" gets the character
                // error, while "   " passes the pattern and then gets the empty-name error.
                when {
                    !isValid -> {
                        // Show an error message if the input has invalid characters
                        (binding.nameInput as TextInputEditText).error =
                            fragment.getString(R.string.device_name_validation_error)
                    }

                    input.isBlank() -> {
                        // Show an error message for empty input
                        (binding.nameInput as TextInputEditText).error =
                            fragment.getString(R.string.name_cannot_be_empty)
                    }

                    else -> {
                        // Input is valid, proceed with the update
                        val deviceId = EditDeviceNameFragmentArgs.fromBundle(fragment.requireArguments()).deviceId
                        // The device id comes from the fragment's navigation arguments. The name
                        // is saved untrimmed.
                        fragment.deviceViewModel.updateDeviceName(deviceId, input)
                        fragment.dismiss()
                    }
                }
            }

            15 -> (owner as SelectionAdapter).let { adapter ->
                val id = payload as String
                // While the adapter is disabled, clicks are ignored and the callback is not
                // called.
                if (adapter.enabled) {
                    adapter.onRowClick?.invoke(id)
                }
            }

            16 -> (owner as Pregnancy?).let { pregnancy ->
                val fragment = payload as HealthAndTrackingFragment
                // A missing or inactive pregnancy opens setup through the activity result
                // launcher, so the fragment can receive its result.
                if (pregnancy == null || !pregnancy.isActive) {
                    fragment.activityResultLauncher.launch(
                        PregnancyActivity.getSetupIntent(fragment.requireActivity()),
                    )
                } else {
                    val startDate = pregnancy.startDate
                    val duration = pregnancy.durationInWeeks()
                    // The 23-week boundary picks the flow. For example, 23 weeks opens the
                    // stopping flow and 24 weeks opens END mode.
                    if (duration <= 23) {
                        PregnancyActivity.startForStoppingPregnancy(fragment.requireContext(), startDate)
                    } else {
                        PregnancyActivity.startFor(fragment.requireContext(), PregnancyActivity.Mode.END)
                    }
                }
            }

            // Toggles the key, then refills selectedKeys in place with clear and addAll, so the
            // adapter keeps the same collection object.
            17 -> (owner as SelectableItemAdapter).let { adapter ->
                val id = payload as String
                if (adapter.selectedKeys.contains(id)) {
                    // Subtracting builds a new list without the key, so it can be copied back
                    // after clear.
                    val newList = adapter.selectedKeys - id
                    adapter.selectedKeys.clear()
                    adapter.selectedKeys.addAll(newList)
                    // The callback receives the adapter's own collection, already updated, before
                    // the rows are rebound.
                    adapter.onItemSelected.invoke(adapter.selectedKeys)
                    adapter.notifyDataSetChanged()
                } else {
                    // Adding builds a new list with the key appended, then the same refill,
                    // callback and rebind follow.
                    val newList = adapter.selectedKeys + id
                    adapter.selectedKeys.clear()
                    adapter.selectedKeys.addAll(newList)
                    adapter.onItemSelected.invoke(adapter.selectedKeys)
                    adapter.notifyDataSetChanged()
                }
            }

            18 -> (owner as ToggleListAdapter).let { adapter ->
                val id = payload as String

                // Toggle the selection
                if (adapter.selectedKeys.contains(id)) {
                    // This adapter mutates selectedKeys directly instead of rebuilding it.
                    adapter.selectedKeys.remove(id)
                } else {
                    adapter.selectedKeys.add(id)
                }

                // Notify the selection change for the clicked item
                adapter.onItemClicked?.invoke(adapter.selectedKeys)

                // Notify adapter of changes
                adapter.notifyDataSetChanged()
            }

            // The clicked pregnancy is passed to the adapter callback, following the same null
            // handling as action 0.
            19 -> (owner as PregnancyAdapter).let { adapter ->
                val pregnancy = payload as Pregnancy?
                adapter.onItemClick?.invoke(pregnancy!!)
            }

            20 -> (owner as SettingsAccountFragment).let { fragment ->
                val type = payload as DietPreferenceType?
                fragment.safeNavigateFromNavController(
                    OpenDietPrefDialogArgs().apply {
                        if (type != null) {
                            // The diet is passed as its enum ordinal. With no current preference,
                            // the argument is left out.
                            argumentValues.put("selectedOption", type.ordinal)
                        }
                    },
                )
            }

            21 -> (owner as SettingsAccountFragment).let { fragment ->
                val state = payload as AuthState
                fragment.safeNavigateFromNavController(
                    OpenDateOfBirthDialogArgs().apply {
                        // The year argument is added only when the auth state has a year of birth.
                        state.yearOfBirth?.let { argumentValues.put("yearOfBirth", it) }
                    },
                )
            }

            22 -> (owner as SettingsDateOfBirthFragment).let { fragment ->
                val binding = payload as MyDiaryBinding
                fragment.viewModel.value.run {
                    val year = binding.yearPicker.value
                    // Only the year is picked, so the saved date is always January 1 of that year,
                    // for example 1990 becomes 1990-01-01.
                    val dob = LocalDate(year, 1, 1)
                    userInfoRepository.saveDateOfBirth(dob)
                }
                // The screen is popped right after the save call, without waiting on any result.
                fragment.findNavController().popBackStack()
            }

            23 -> (owner as SettingsDietPrefFragment).let { fragment ->
                val binding = payload as MyDiaryBinding
                val selectedDiet = Diet.entries.firstOrNull {
                    // first() throws NoSuchElementException if no option is selected. The option
                    // id is matched against Diet ordinals.
                    it.ordinal == binding.dietPicker.selectedOptions.first().id
                }

                selectedDiet?.let { diet ->
                    val dietPref = when (diet) {
                        Diet.VARIED -> DietPreferenceType.VARIED
                        Diet.VEGETARIAN -> DietPreferenceType.VEGETARIAN
                        Diet.VEGAN -> DietPreferenceType.VEGAN
                        Diet.PESCATARIAN -> DietPreferenceType.PESCATARIAN
                        Diet.OTHER -> DietPreferenceType.OTHER
                    }
                    fragment.viewModel.value.userProfileRepository.updateDietPreference(dietPref)
                }

                fragment.findNavController().popBackStack()
            }

            24 -> (owner as SettingsFragment).let { fragment ->
                val appVersionName = payload as String
                FeedbackHelper.sendMailToSupport(fragment.requireActivity(), fragment.label, appVersionName)
            }

            25 -> (owner as CycleRowBinding).let { binding ->
                val fragment = payload as SettingsHeightFragment
                // footerView is cast to HeightPicker, whose value is a number paired with a unit.
                val height = (binding.footerView as HeightPicker).value
                var value = height.first
                val unit = height.second

                // A CM unit saves the value unchanged. Any other unit is taken as inches and
                // multiplied by 2.54.
                when (unit) {
                    WeightUnit.CM -> Unit
                    else -> value *= 2.54
                }

                // toLong truncates instead of rounding. For example, 65 inches gives 165.1 and is
                // saved as 165.
                fragment.settingsViewModel.value.userInfoRepository.saveHeight(value.toLong())

                fragment.findNavController().popBackStack()
            }

            26 -> (owner as SettingsNotificationsFragment).let { fragment ->
                val toggles = payload as ToggleLayoutBinding

                // Save
                val periodChecked = fragment.binding!!.statusText.isChecked
                // When the period switch is checked but no picker is present, no setter is called
                // at all.
                if (periodChecked) {
                    toggles.progress.picker?.let { fragment.viewModel.setPeriodNotificationDay(it.number) }
                } else {
                    fragment.viewModel.setPeriodNotificationDay(null)
                }

                val ovulationChecked = fragment.binding!!.actionButton.isChecked
                if (ovulationChecked) {
                    // The ovulation setting follows the same rule, reading the day from the
                    // graphic picker.
                    toggles.graphic.picker?.let { fragment.viewModel.setOvulationNotificationDay(it.number) }
                } else {
                    fragment.viewModel.setOvulationNotificationDay(null)
                }

                // Both settings are handed to the view model before the screen closes.
                fragment.findNavController().popBackStack()
            }

            27 -> (owner as PeriodDiaryReportBinding).let { reportBinding ->
                val fragment = payload as SettingsPeriodDiaryReportFragment
                // The date is read before the picker collapses at the end of this branch.
                val date = reportBinding.datePicker.picker?.value

                fragment.binding!!.run {
                    reportButton.visibility = View.GONE

                    // The message depends on pendingUpdate, showing either a delay notice or a
                    // success notice.
                    val messageText = if (fragment.pendingUpdate) {
                        R.string.small_delay_pd_report_message
                    } else {
                        R.string.export_success_message
                    }

                    statusLabel.text = fragment.getString(messageText)
                    infoContainer.showWithFadeAnimation()

                    // The dismiss button gets a DispatchingClickListener built from this binding
                    // with code 18.
                    dismissButton.setOnClickListener(DispatchingClickListener(this, 18))
                }

                reportBinding.reportButton.isEnabled = false
                // reportEnabled is cleared and then mirrored onto the button, so the flag and the
                // button agree.
                fragment.reportEnabled = false
                fragment.binding!!.reportButton.isEnabled = fragment.reportEnabled

                // Update status label
                fragment.binding!!.datePicker.binding.titleText.text = fragment.getString(R.string.choose_date)

                // With no date picked, no request or analytics event is sent, but all the view
                // changes above still apply.
                date?.let {
                    val viewModel = fragment.reportViewModelLazy.value
                    // The Joda date is converted to java.time field by field, keeping the same
                    // year, month and day.
                    val reportDate = java.time.LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth)
                    // The request runs in the view model's scope, not the fragment's, and the
                    // analytics event is sent without waiting for it.
                    viewModel.viewModelScope.launch {
                        viewModel.userProfileRepository.requestPeriodDiaryReport(reportDate)
                    }
                    fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
                        "get_my_report_button_click",
                        PeriodDiaryReportBinding::class.java.simpleName,
                        PeriodCoreAnalyticsProxy.run { Bundle().withExportFor(date) },
                    )
                }

                reportBinding.datePicker.collapse()
            }

            28 -> (owner as SettingsWellnessGoalDialogFragment).let { fragment ->
                val id = payload as String
                // An id that matches no WellnessGoal key sets no result, but the dialog still
                // pops.
                WellnessGoal.entries.firstOrNull { it.key == id }?.let { goal ->
                    fragment.setFragmentResult(
                        "GOAL_RESULT_KEY",
                        bundleOf(
                            "GOAL_ID_KEY" to id,
                            "IS_GOAL_PRIMARY_KEY" to when (goal) {
                                // These four goals are reported as primary.
                                WellnessGoal.QUIT_SMOKING,
                                WellnessGoal.GAIN_MUSCLE,
                                WellnessGoal.EAT_HEALTHY,
                                WellnessGoal.LOSE_WEIGHT,
                                -> true

                                // These three goals are reported as not primary. Because the when
                                // is exhaustive, a new goal must be placed in one group.
                                WellnessGoal.MANAGE_MENTAL_PRESSURE,
                                WellnessGoal.IMPROVE_SLEEP,
                                WellnessGoal.EXERCISE_EVERY_DAY,
                                -> false
                            },
                        ),
                    )
                }

                // The fragment result is set before popping, so the listener can receive it.
                fragment.findNavController().popBackStack()
            }

            else -> (owner as UsageReasonAdapter).let { adapter ->
                val id = payload as String
                // Any action outside 0 to 28, such as 29 or -1, lands here, and owner must then be
                // a UsageReasonAdapter.
                adapter.onItemClick?.invoke(id)
            }
        }
    }
}
