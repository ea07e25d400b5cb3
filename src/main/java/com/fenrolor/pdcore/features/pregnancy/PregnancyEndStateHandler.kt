/*
 * Renders the end-of-pregnancy screen from a view-model data state and wires up its save and
 * delete actions. Each call uses the first active pregnancy. If there is none, nothing on the
 * screen is changed. Save passes the picker's date to the view model and hands completion to
 * EndPregnancyNavigationHandler. Delete navigates to the delete screen with the pregnancy's start
 * date.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.view.View
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.FragmentEndPregnancyBinding
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.durationInWeeks
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel

class PregnancyEndStateHandler(
    private val binding: FragmentEndPregnancyBinding,
    private val fragment: PregnancyEndFragment
) : (ReproductiveHealthViewModel.DataState) -> Unit {
    override fun invoke(dataState: ReproductiveHealthViewModel.DataState) {
        // Only the first active pregnancy is used, and any later active ones are ignored.
        val pregnancy = dataState.pregnancies.firstOrNull { it.isActive }

        if (pregnancy != null) {
            binding.saveButton.visibility = View.VISIBLE
            binding.deleteLabel.visibility = View.VISIBLE

            // With a value of 26 the very-early message is shown, and with 30 the early one. At 33
            // or more, the captions and the delete label are hidden, undoing the visibility set
            // above.
            val months = pregnancy.durationInWeeks()

            // Shorter pregnancies get a dedicated message, longer ones show only the illustration.
            when {
                months < 27 -> {
                    binding.subCaption.text = fragment.getString(R.string.pd_core_end_pregnancy_message_very_early)
                }

                months < 33 -> {
                    binding.subCaption.text = fragment.getString(R.string.pd_core_end_pregnancy_message_early)
                }

                else -> {
                    binding.illustration.visibility = View.VISIBLE
                    binding.topCaption.visibility = View.GONE
                    binding.subCaption.visibility = View.GONE

                    binding.deleteLabel.visibility = View.GONE
                }
            }

            // Listeners are reassigned on every call, replacing earlier ones, so clicks act on the
            // latest pregnancy.
            binding.saveButton.setOnClickListener { view -> onSaveClick(fragment, pregnancy, binding, view) }
            binding.deleteLabel.setOnClickListener { view -> onDeleteClick(fragment, pregnancy, view) }
        }
    }

    private companion object {
        /**
         * The date is read from the picker when the button is clicked, not when the state arrives.
         * The start date identifies which pregnancy to update.
         */
        fun onSaveClick(
            fragment: PregnancyEndFragment,
            pregnancy: Pregnancy,
            binding: FragmentEndPregnancyBinding,
            view: View
        ) = fragment.viewModel
            .updatePregnancy(pregnancy.startDate, binding.datePicker.date)
            .invokeOnCompletion(EndPregnancyNavigationHandler(fragment, pregnancy, binding))

        fun onDeleteClick(
            fragment: PregnancyEndFragment,
            pregnancy: Pregnancy,
            view: View
        ) = fragment.safeNavigateFromNavController(PregnancyEndFragmentDirections.showDeletePregnancy(pregnancy.startDate))
    }
}
