/*
 * Wraps a Period callback as a suspending call that checks the calling coroutine is still active
 * before delivering the period.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.Period
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

internal class PeriodEntryLambda(private val onPeriodEntry: (Period) -> Unit) {

    suspend operator fun invoke(period: Period) {
        // Throws CancellationException if the job was cancelled, so a cancelled caller never
        // reaches onPeriodEntry.
        coroutineContext.ensureActive()
        onPeriodEntry(period)
    }

}
