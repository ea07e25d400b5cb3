/*
 * Hands the end-pregnancy fragment on to its next screen when called with an optional error,
 * passing the date chosen in the picker and the pregnancy's start date.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.databinding.FragmentEndPregnancyBinding
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class EndPregnancyNavigationHandler(
    private val fragment: PregnancyEndFragment,
    private val pregnancy: Pregnancy,
    private val binding: FragmentEndPregnancyBinding
) : (Throwable?) -> Unit {
    /**
     * The error argument is never read, so a null and a real failure lead to the same navigation.
     */
    override fun invoke(t: Throwable?) {
        // Moves on to the next screen whatever the error was.
        fragment.safeNavigateFromNavController(PregnancyEndFragmentDirections.toNext(binding.datePicker.date, pregnancy.startDate))
    }
}
