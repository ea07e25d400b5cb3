/*
 * Removes one period by passing it as a removal with no additions.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period

suspend fun TormeRiaViewModel.deletePeriod(period: Period) {
    periodRepository.update(listOf(period), emptyList())
}
