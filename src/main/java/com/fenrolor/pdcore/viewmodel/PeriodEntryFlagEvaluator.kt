/*
 * Decides from four inputs whether a period-entry condition holds, and posts false to the supplied
 * LiveData on every call, whatever the result.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MutableLiveData

class PeriodEntryFlagEvaluator(
    private val onPeriodEntry: MutableLiveData<Boolean>
) : (Boolean, Int, Boolean?, Int) -> Boolean {

    override fun invoke(
        isFirebaseActive: Boolean,
        pillReminderStateValue: Int,
        isNotUpToDate: Boolean?,
        totalPeriods: Int
    ): Boolean {
        // When isFirebaseActive is true the result is always false. Otherwise a reminder value of
        // 2 or more needs isNotUpToDate true, with null counting as false. A value of 1 needs at
        // least 10 periods and 0 needs at least 5, so 1 with 9 periods gives false.
        return when (!isFirebaseActive) {
            true -> {
                when {
                    pillReminderStateValue >= 2
                            && isNotUpToDate == true -> {
                        true
                    }
                    (pillReminderStateValue == 1
                            && totalPeriods >= 10)
                            || (pillReminderStateValue == 0
                            && totalPeriods >= 5) -> {
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }.also {
            // Posted after the result is computed and before it is returned.
            onPeriodEntry.postValue(false)
        }
    }
}
