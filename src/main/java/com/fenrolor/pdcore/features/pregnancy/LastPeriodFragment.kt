/*
 * Date screen where the user picks when her last period started; the picker reaches back 40 weeks,
 * and the chosen date travels to the confirm step marked as a last-period start.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

class LastPeriodFragment : DateFragment() {
    private val viewModel: ReproductiveHealthViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        // The next button starts disabled; the state handler observing dataState below gets this
        // fragment and the same binding.
        binding.buttonNext.isEnabled = false
        // Observing with viewLifecycleOwner ties the observer to the view, not the fragment, so it
        // stops when the view is destroyed.
        viewModel.dataState.observe(viewLifecycleOwner, LiveDataFunctionObserver(LastPeriodStateHandler(this, binding)))
    }

    override val caption: String
        get() = getString(ResourceIds.string.pd_core_my_last_period_started)

    override val minValue: LocalDate
        get() = LocalDate.now().minusWeeks(40)

    override val destination: NavDirections
        get() = LastPeriodFragmentDirections.toConfirm(binding.datePicker.date, PregnancyStartMethod.LAST_PERIOD, 0, true)

    override fun setupDatePicker() {
        binding.datePicker.limitToNow = true
    }
}
