package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Child
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import org.joda.time.LocalDate

/**
 * Hands every field to the repository as given. A null endDate is what the overlap check reads as
 * not yet ended.
 */
suspend fun ReproductiveHealthViewModel.updatePregnancyCoroutine(startDate: LocalDate,
                                                                 endDate: LocalDate?,
                                                                 children: List<Child>,
                                                                 deliveryType: DeliveryType?,
                                                                 symptoms: List<PregnancySymptom>) {
    pregnancyRepository.updatePregnancy(startDate, endDate, children, deliveryType, symptoms)
}
