/*
 * Contract for a user's periods: encrypt or decrypt them in bulk, observe all of them, apply
 * additions and removals, and receive newly added ones.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.Period

interface PeriodRepository {
  suspend fun encryptAll(): Boolean
  suspend fun decryptAll(): Boolean
  fun getAll(): LiveData<List<Period>>
  suspend fun update(
      removePeriods: List<Period>,
      addPeriods: List<Period>
  )
  suspend fun subscribeToLatestPeriod(onPeriodEntry: (Period) -> Unit)
}
