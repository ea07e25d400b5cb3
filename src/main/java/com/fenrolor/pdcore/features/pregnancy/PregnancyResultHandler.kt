/*
 * Handles the view model's pregnancy validation result on the delivery screen. The name, birth
 * date, weight and delivery type are captured when the handler is built, so a valid result can be
 * passed straight to the activity without reading the form again.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.utils.ValueWrapper
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate

internal class PregnancyResultHandler(
    private val fragment: DeliveryFragment,
    private val name: String?,
    private val birthDate: LocalDate,
    private val weight: Double?,
    private val deliveryType: DeliveryType?
) : Function1<ValueWrapper<ReproductiveHealthViewModel.PregnancyResult>, Unit> {

    /**
     * OVERLAPPING shows an error and stays on the screen. VALID finishes the activity with the
     * entered values and no symptoms.
     */
    override fun invoke(wrapper: ValueWrapper<ReproductiveHealthViewModel.PregnancyResult>) {
        // Both enum values and null are covered, so the when needs no else branch.
        when (wrapper.get()) {
            ReproductiveHealthViewModel.PregnancyResult.OVERLAPPING -> {
                val errorMessage = fragment.getString(ResourceIds.string.pd_core_pregnancy_error_message_pregnancy_cant_overlap)
                fragment.displayError(errorMessage)
            }
            ReproductiveHealthViewModel.PregnancyResult.VALID -> {
                // The cast throws ClassCastException if the fragment sits in any activity other
                // than PregnancyActivity.
                val parentActivity = fragment.requireActivity() as PregnancyActivity
                parentActivity.transformToResultDataAndFinish(
                    name,
                    birthDate,
                    weight,
                    deliveryType,
                    null
                )
            }
            // A null result is a broken state here and ends in IllegalStateException instead of
            // being skipped.
            null -> throw IllegalStateException("Pregnancy result cannot be null!")
        }
    }
}
