/*
 * Ignores the encryption status it receives and returns periodRepository.getAll() for any value.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.EncryptionStatus
import com.fenrolor.pdcore.repository.PeriodRepository

class AllPeriodsLoader(private val periodRepository: PeriodRepository) {

    operator fun invoke(it: EncryptionStatus) = periodRepository.getAll()
}
