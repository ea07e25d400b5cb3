package app.args

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.layoutbinding.ContentBinding
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.TemperaturePicker
import com.fenrolor.customvaluepicker.WeightPicker
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.fenrolor.pdcore.utils.celsiusToFahrenheit
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.picker.BaseUnitPicker
import ui.picker.WeightUnit

/**
 * Bottom sheet logging one measurement of a day. The subclass fixes [type] in its init block and
 * shows the picker of that measurement: [ContentBinding.picker] (a TemperaturePicker) for the
 * temperature, [ContentBinding.secondaryPicker] (a WeightPicker) for the weight.
 */
abstract class MeasurementBottomSheetFragment : BottomSheetDialogBaseFragment() {

    enum class Type { BASAL_BODY_TEMPERATURE, BODY_WEIGHT }

    lateinit var type: Type

    lateinit var binding: ContentBinding

    /**
     * Activity-scoped, so the day's notes state is shared with the other dialogs of the activity.
     */
    val notesViewModel: Lazy<NotesEventViewModel> = activityViewModel()

    /**
     * The day the measurement is logged for.
     */
    abstract val selectedDate: LocalDate

    /**
     * Whether the unit can be switched on the picker; a switched weight unit becomes the user's
     * mass unit.
     */
    abstract val isEditable: Boolean

    private val shownPicker: BaseUnitPicker
        get() = if (type == Type.BODY_WEIGHT) binding.secondaryPicker as WeightPicker else binding.picker as TemperaturePicker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = layoutInflater.inflate(R.layout.logging_measurement_bottom_sheet, null, false)

        // Looks up a required child view, failing with the resource name when it is missing.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        binding = ContentBinding(
            view as ConstraintLayout,
            requireChild<ImageView>(R.id.measurement_close_icon),
            requireChild<ConstraintLayout>(R.id.measurement_header),
            requireChild<TextView>(R.id.measurement_title),
            requireChild<TextView>(R.id.measurement_subtitle),
            requireChild<TextView>(R.id.measurement_unit_symbol),
            requireChild<ImageView>(R.id.measurement_icon),
            requireChild<ConstraintLayout>(R.id.measurement_input),
            requireChild<MaterialButton>(R.id.measurement_save_button),
            requireChild<TemperaturePicker>(R.id.measurement_temperature_picker),
            requireChild<TextView>(R.id.measurement_label),
            requireChild<WeightPicker>(R.id.measurement_weight_picker)
        )
        dialog.setContentView(binding.root)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val viewModel = notesViewModel.value
        viewModel.changeDate(selectedDate)
        binding.titleText.text = selectedDate.toString("d MMMM yyyy")
        viewModel.notesEvent.removeObservers(this)
        viewModel.notesEvent.observe(this) { state ->
            if (state == null) return@observe
            // Stored values are kilograms and degrees Celsius; the picker shows the user's unit.
            when (type) {
                Type.BODY_WEIGHT -> {
                    val unit = if (state.massMetric) WeightUnit.KG else WeightUnit.LBS
                    if (isEditable) shownPicker.setUnit(unit) else shownPicker.setSingleUnit(unit)
                    (state.weight ?: state.lastEnteredWeight)?.let {
                        shownPicker.setValue(if (state.massMetric) it else kilogramsToPounds(it))
                    }
                }

                Type.BASAL_BODY_TEMPERATURE -> {
                    val unit = if (state.temperatureCelsius) WeightUnit.CELSIUS else WeightUnit.FAHRENHEIT
                    if (isEditable) shownPicker.setUnit(unit) else shownPicker.setSingleUnit(unit)
                    state.temperature?.let {
                        shownPicker.setValue(if (state.temperatureCelsius) it else celsiusToFahrenheit(it))
                    }
                }
            }
        }

        binding.imageView.setOnClickListener { dismiss() }
        binding.button.setOnClickListener {
            val (value, unit) = shownPicker.getValue()
            when (type) {
                Type.BASAL_BODY_TEMPERATURE -> viewModel.saveTemperature(value, unit == WeightUnit.CELSIUS)
                Type.BODY_WEIGHT -> {
                    if (isEditable) viewModel.setMassAsMetric(unit == WeightUnit.KG)
                    viewModel.saveWeight(value, unit == WeightUnit.KG)
                }
            }
            dismiss()
        }
    }
}
