package app.layoutbinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fenrolor.customvaluepicker.ExpandableMonthYearPicker
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Binding of the doctor's report settings layout (SettingsPeriodDiaryReportFragment binds it by
 * hand): the sign-in card for anonymous users (button, buttonLayout), the month picker, the
 * account e-mail, the encrypted-data notice with its turn-off button (dateLayout, dateButton), the
 * request button (button2), the monthly report switch, the sent notice (reportLayout, reportText,
 * reportButton closes it), the progress bar and the toolbar.
 */
class PeriodDiaryReportBinding(
    private val rootView: ConstraintLayout,
    val header: TaggedViewBinding,
    val button: MaterialButton,
    val buttonLayout: ConstraintLayout,
    val picker: ExpandableMonthYearPicker,
    val dateText: TextView,
    val dateLayout: ConstraintLayout,
    val dateButton: MaterialButton,
    val button2: MaterialButton,
    val reportSwitch: SwitchMaterial,
    val reportLayout: ConstraintLayout,
    val reportText: TextView,
    val reportButton: MaterialButton,
    val progressBar: ProgressBar,
    val pickerBinding: SettingsToolbarBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
