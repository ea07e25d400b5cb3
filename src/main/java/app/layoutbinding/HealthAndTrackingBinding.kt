/*
 * Keeps the health and tracking settings views as typed properties. bind fills them all from one
 * already inflated root by looking each up by ID, with the toolbar wrapped in its own
 * SettingsToolbarBinding, while the constructor lets a caller pass the views directly. getRoot
 * returns the root that was passed in.
 */
package app.layoutbinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * The health and tracking settings (fragment_health_and_tracking): usage reason, fertile days and
 * predictions switches, symptoms and contraception rows, pregnancies.
 */
class HealthAndTrackingBinding(
    val rootView: View,
    val toolbar: SettingsToolbarBinding,
    val usageReasonList: RecyclerView,
    val fertileDaysRow: View,
    val fertileDaysSwitch: SwitchMaterial,
    val conditionalContainer: View,
    val mlSwitch: SwitchMaterial,
    val symptomsRow: View,
    val dimmableSection: View,
    val lockableRow: View,
    val pregnancyRow: View,
    val pregnancyStatusText: TextView,
    val pregnancyPrompt: View,
    val pregnancyPromptIcon: View,
    val pregnancyActionButton: View,
    val pastPregnanciesTitle: View,
    val pastPregnanciesList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The views are filled by position, and several names differ from their IDs:
         * conditionalContainer is the ml row, dimmableSection and lockableRow are the
         * contraception section and row, and pregnancyActionButton is the add-past-pregnancy view.
         * No lookup is checked here; an absent ID gives null, which fails the constructor's
         * non-null parameter check with a NullPointerException naming that parameter.
         */
        fun bind(view: View) = HealthAndTrackingBinding(
            view,
            SettingsToolbarBinding.bind(view.findViewById(R.id.health_tracking_toolbar)),
            view.findViewById(R.id.health_tracking_usage_reasons),
            view.findViewById(R.id.health_tracking_fertile_days_row),
            view.findViewById(R.id.health_tracking_fertile_days_switch),
            view.findViewById(R.id.health_tracking_ml_row),
            view.findViewById(R.id.health_tracking_ml_switch),
            view.findViewById(R.id.health_tracking_symptoms_row),
            view.findViewById(R.id.health_tracking_contraception_section),
            view.findViewById(R.id.health_tracking_contraception_row),
            view.findViewById(R.id.health_tracking_pregnancy_row),
            view.findViewById(R.id.health_tracking_pregnancy_status),
            view.findViewById(R.id.health_tracking_pregnancy_prompt),
            view.findViewById(R.id.health_tracking_pregnancy_prompt_icon),
            view.findViewById(R.id.health_tracking_add_past_pregnancy),
            view.findViewById(R.id.health_tracking_past_pregnancies_title),
            view.findViewById(R.id.health_tracking_past_pregnancies),
        )
    }
}
