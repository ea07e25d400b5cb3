/*
 * Draws the edit-pregnancy screen from a triple of data state, auth state and update state, and
 * ignores the auth state. The update state sets the start and end date pickers and the reset
 * button; a null update state pops the back stack instead. The data state is then searched for the
 * pregnancy whose start date matches the fragment arguments. Its active flag chooses between an
 * edit footer with action listeners and a read-only view of the first child's details.
 */
package app.pregnancy2

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.layoutbinding.DatePickerBinding
import app.settings.ui.AuthState
import app.text.normalizeSpaces
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.pregnancy.EditPregnancyFragment
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.utils.durationInWeeks
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.viewmodel.PregnancyUpdateState
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel

class EditPregnancyStateObserver(
    private val fragment: EditPregnancyFragment,
    private val binding: DatePickerBinding,
): (Triple<ReproductiveHealthViewModel.DataState?, AuthState?, PregnancyUpdateState?>) -> Unit {
    override fun invoke(triple: Triple<ReproductiveHealthViewModel.DataState?, AuthState?, PregnancyUpdateState?>) {
        val (data, _, pregnancyUpdateState) = triple
        if (pregnancyUpdateState == null) {
            // The data section below still runs after popping, so the fragment's views are updated
            // even as it leaves.
            fragment.findNavController().popBackStack()
        } else {
            binding.apply {
                startDatePicker.apply {
                    pregnancyUpdateState.startDate.let {
                        getPicker()?.setDate(it, false)
                    }
                }
                endDatePicker.apply {
                    isEnabled = pregnancyUpdateState.editable
                    pregnancyUpdateState.finalDate.let {
                        getPicker()?.setDate(it, false)
                    }
                    // Editable end dates get the secondary-dark colour and locked ones the
                    // on-primary colour, matching the isEnabled flag above.
                    setValueTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            if(pregnancyUpdateState.editable) R.color.colorOnSecondaryDark else R.color.colorOnPrimary
                        )
                    )
                }
                // Both savable and valid must be true; if either is false the button is hidden,
                // and GONE also frees its layout space.
                resetButton.visibility =
                    if (pregnancyUpdateState.savable && pregnancyUpdateState.valid) View.VISIBLE else View.GONE
            }
        }
        if (data != null) {
            // find returns the first match or null; with no matching start date nothing below
            // runs, and the views keep their previous state.
            val pregnancy = data.pregnancies.find{
                it.startDate == EditPregnancyFragmentArgs.fromBundle(fragment.requireArguments()).startDate
            }
            if (pregnancy != null) {
                val massMetric = data.massMetric
                // fragment.binding must be non-null here, unlike the DatePickerBinding passed in,
                // or the !! throws.
                fragment.binding!!.apply {
                    val editing = pregnancy.isActive
                    footerContainer.visibility = if (editing) View.VISIBLE else View.GONE
                    cancelButton.visibility = if (editing) View.GONE else View.VISIBLE
                    if (editing) {
                        // Closing an active pregnancy is offered only past 21 weeks: a duration of
                        // 21 hides the container, and 22 shows it.
                        bottomContainer.visibility = if (pregnancy.durationInWeeks() <= 21) View.GONE else View.VISIBLE
                        // Id 3 starts PregnancyActivity in END mode and id 4 falls to the
                        // delete-dialog branch. The (pregnancy, fragment) constructor order gives
                        // id 1, which starts the stopping flow.
                        bottomContainer.setOnClickListener(EditPregnancyClickListener(fragment,3))
                        contentContainer.setOnClickListener(EditPregnancyClickListener(fragment,4))
                        rangeContainer.setOnClickListener(PregnancyClickListener(pregnancy, fragment))
                    } else if (!editing) {
                        //check for pregnancy children
                        val hasChildren =
                            pregnancy.children?.let { it.isNotEmpty() } ?: false
                        // A null children list counts as empty, so the tab is hidden and the
                        // first() call below never runs on an empty list.
                        tabBinding.rootLayout.visibility =
                            if (hasChildren) View.VISIBLE else View.GONE
                        if (hasChildren) {
                            tabBinding.apply {
                                (containerView as TextView).text =
                                    fragment.getString(R.string.children_title).normalizeSpaces()
                                // The casts require toolbar and webView to be TextView instances
                                // at runtime, or a ClassCastException is thrown. Each listener
                                // uses the (fragment, pregnancy) order, which gives id 0 and opens
                                // pregnancy editing.
                                arrayOf(dateText, labelText, toolbar as TextView, webView as TextView).let { views ->
                                    views.forEach {
                                        //set underline
                                        it.paint.isUnderlineText = true
                                        //open pregnancy editing on click
                                        it.setOnClickListener(
                                            PregnancyClickListener(
                                                fragment,
                                                pregnancy
                                            )
                                        )
                                    }
                                }
                                //only the first child is shown
                                val child = pregnancy.children?.first()
                                //dateText = child name
                                dateText.text =
                                    child?.name ?: fragment.getString(R.string.placeholder_text_empty)
                                //labelText = child birthDate
                                labelText.text =
                                    child?.birthDate?.toString(
                                        "MMMM dd, yyyy"
                                    )
                                        ?: fragment.getString(R.string.placeholder_text_empty)
                                //toolbar = child weight
                                (toolbar as TextView).text = child?.weight?.let {
                                    // With massMetric false the kilogram value is converted before
                                    // formatting. %.1f keeps one decimal in the default locale, so
                                    // 3.46 becomes 3.5 and the separator may be a comma.
                                    val weight = if (massMetric) it else kilogramsToPounds(it)
                                    val metricLabel =
                                        fragment.getString(
                                            if (massMetric) R.string.unit_kilogram_small else R.string.unit_pound_small
                                        )
                                    "${"%.1f".format(weight)} $metricLabel"
                                } ?: fragment.getString(R.string.placeholder_text_empty)
                                //webView = delivery type
                                (webView as TextView).text = pregnancy.deliveryType?.let {
                                    // The when is an expression, so it must cover every
                                    // DeliveryType; a new constant needs a branch here.
                                    when (it) {
                                        DeliveryType.VAGINAL -> fragment.getString(R.string.natural_birth)
                                        DeliveryType.CESAREAN_SECTION -> fragment.getString(R.string.cesarean_birth)
                                    }
                                } ?: fragment.getString(R.string.placeholder_text_empty)
                            }
                        }
                    }
                }
            }
        }
    }
}
