/*
 * Saves the given pregnancy through the view model's pregnancy repository.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Pregnancy

suspend fun ReproductiveHealthViewModel.savePregnancyCoroutine(pregnancy: Pregnancy) {
    pregnancyRepository.save(pregnancy)
}
