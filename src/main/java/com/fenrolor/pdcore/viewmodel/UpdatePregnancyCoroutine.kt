package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Child
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import kotlinx.coroutines.CoroutineScope
import org.joda.time.LocalDate

/**
 * Updates the pregnancy with this start date. The repository needs a symptom list, so no symptoms
 * are passed as an empty list.
 */
class UpdatePregnancyCoroutine(
    private val viewModel: ReproductiveHealthViewModel,
    private val startDate: LocalDate,
    private val endDate: LocalDate?,
    private val children: List<Child>?,
    private val deliveryType: DeliveryType?,
    private val symptoms: List<PregnancySymptom>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.pregnancyRepository.updatePregnancy(
            startDate, endDate, children, deliveryType, symptoms ?: emptyList()
        )
    }
}
