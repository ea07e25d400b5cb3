/*
 * A date step that asks for a birth date limited to today and sends it, with the edit flag, to the
 * next screen. In edit mode the picker is filled from the stored pregnancy, looked up by the start
 * date passed in. Otherwise it opens on today. caption, destination and setupDatePicker are
 * overrides of DateFragment.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import androidx.navigation.NavDirections
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

class BirthDateFragment : DateFragment() {

    private val viewModel: ReproductiveHealthViewModel by viewModel()

    override val caption: String
        get() = getString(R.string.pd_core_birth_date)

    /**
     * This is evaluated on each access, so it carries the picker's current date at that moment.
     * The start date is forwarded only when editing and is null otherwise.
     */
    override val destination: NavDirections
        get() = with(binding) {
            val args = BirthDateFragmentArgs.fromBundle(requireArguments())

            BirthDateFragmentDirections.toNext(
                startDate = if (args.editPregnancy) args.startDate else null,
                birthDate = datePicker.date,
                editPregnancy = args.editPregnancy
            )
        }

    override fun setupDatePicker() {
        binding.datePicker.apply {
            // This stops the user from choosing a birth date after today.
            limitToNow = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = BirthDateFragmentArgs.fromBundle(requireArguments())

        when {
            args.editPregnancy -> {
                // With no start date in the arguments, no pregnancy is loaded and the picker keeps
                // whatever date it had.
                args.startDate?.let { date ->
                    viewModel.getPregnancy(date)
                        .observe(viewLifecycleOwner, BirthDatePregnancyUpdater(this))
                }
            }

            !args.editPregnancy -> {
                binding.datePicker.setDate(LocalDate.now(), false)
            }
        }
    }
}
