/*
 * Fills the baby panel of the pregnancy details screen from a view-model data state. invoke finds
 * the pregnancy whose start date matches the fragment's navigation arguments, and navigates up
 * when none matches. With a first child, it shows the name, birth date, weight and delivery type,
 * and the panel opens pregnancy editing. Without a child, it shows the start and end dates and
 * hides the child rows.
 */
package app.pregnancy2

import android.view.View
import android.widget.TextView
import app.layoutbinding.CalendarPanelBinding
import app.layoutbinding.NumberPickerBinding
import androidx.navigation.fragment.findNavController
import app.text.normalizeSpaces
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.pregnancy.PregnancyDetailsFragment
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate

class PregnancyDetailsBinder(
    private val fragment: PregnancyDetailsFragment,
    private val binding: NumberPickerBinding
) : (Any) -> Unit {

    override fun invoke(payload: Any) {
        // The payload must be a Pair whose first element is the DataState; the second element is
        // ignored.
        val (state, _) = payload as Pair<ReproductiveHealthViewModel.DataState, *>
        val pregnancy = state.pregnancies.firstOrNull {
            // The arguments are read again for each candidate, and the first pregnancy with an
            // equal start date wins.
            it.startDate == PregnancyDetailsFragmentArgs.fromBundle(fragment.requireArguments()).startDate
        }

        if (pregnancy == null) {
            // With no match, the screen pops back and nothing is bound.
            fragment.findNavController().navigateUp()
            return
        }

        val child = pregnancy.children?.firstOrNull()
        val childBinding = binding.dividerView as CalendarPanelBinding
        childBinding.rootLayout.setVisibility(View.VISIBLE)
        val titleText = childBinding.containerView as TextView
        titleText.setText(fragment.getString(R.string.cherry_pregnancy_details_heading_baby).normalizeSpaces())

        val birthDateLabel = childBinding.webView as TextView
        val birthDateValue = childBinding.toolbar as TextView
        val birthWeightValue = childBinding.dateText
        val labelBirthWeight = childBinding.labelText
        // These four texts are underlined on every bind, because this runs before the branch on
        // the child.
        listOf(birthWeightValue, birthDateLabel, labelBirthWeight, birthDateValue).forEach { it.paint.isUnderlineText = true }

        if (child != null) {
            listOf<View>(childBinding.countView, childBinding.statusText, childBinding.labelText, childBinding.iconView, childBinding.navBar as TextView, childBinding.toolbar).forEach { it.setVisibility(View.VISIBLE) }
            childBinding.dateText.text = child.name ?: fragment.getString(R.string.cherry_empty_string)
            val date: LocalDate? = child.birthDate
            birthDateLabel.text = date?.toString("MMMM dd, yyyy")
                ?: fragment.getString(R.string.cherry_empty_string)
            val birthWeightKg = child.weight
            val weight = if (birthWeightKg == null) {
                fragment.getString(R.string.cherry_empty_string)
            } else {
                // The weight is treated as kilograms and converted only for imperial display. It
                // is formatted to one decimal in the default locale, e.g. 3.46 with metric on
                // shows "3.5" followed by the unit string.
                val convertedValue = if (state.massMetric) birthWeightKg else kilogramsToPounds(birthWeightKg)
                val unitRes = if (state.massMetric) R.string.cherry_mass_metric else R.string.cherry_mass_imperial
                val unitText = fragment.getString(unitRes)
                StringBuilder().apply {
                    append(String.format("%.1f", convertedValue))
                    append(' ')
                    append(unitText)
                }.toString()
            }
            childBinding.labelText.text = weight
            // A null delivery type shows the empty string, like the other missing fields.
            val deliveryTypeText = when (pregnancy.deliveryType) {
                DeliveryType.VAGINAL -> fragment.getString(R.string.cherry_pregnancy_outcome_type_vaginal)
                DeliveryType.CESAREAN_SECTION -> fragment.getString(R.string.cherry_pregnancy_outcome_type_c_section)
                null -> fragment.getString(R.string.cherry_empty_string)
            }
            birthDateValue.text = deliveryTypeText
            // Only the child layout sets a click listener, which opens the edit screen for this
            // pregnancy's start date.
            childBinding.rootLayout.setOnClickListener {
                PregnancyActivity.startForEditPregnancy(fragment.requireActivity(), pregnancy.startDate)
            }
            // The early return stops the start-date layout below from overwriting the child
            // layout.
            return
        }

        // Without a child, the title switches to the start-date heading and the name field shows
        // the start date.
        titleText.text = fragment.getString(R.string.cherry_pregnancy_details_start_date_heading)
        childBinding.dateText.text = pregnancy.startDate.toString("MMMM dd, yyyy")
        (childBinding.calendarView as TextView).text = fragment.getString(R.string.cherry_detail_add)
        birthDateLabel.text = pregnancy.endDate?.toString("MMMM dd, yyyy")
            ?: fragment.getString(R.string.cherry_empty_string)
        // This hides the same six views that the child branch makes visible.
        childBinding.countView.setVisibility(View.GONE)
        childBinding.statusText.setVisibility(View.GONE)
        childBinding.labelText.setVisibility(View.GONE)
        childBinding.iconView.setVisibility(View.GONE)
        (childBinding.navBar as TextView).setVisibility(View.GONE)
        childBinding.toolbar.setVisibility(View.GONE)
    }
}
