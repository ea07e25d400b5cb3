/*
 * Maps the current cycle state and a user profile to a SpecialCycleEvent that pairs one detected
 * phase with the profile's subscription status.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.UserProfile
import com.fenrolor.pdcore.utils.Info

class SpecialCycleEventMapper(private val viewModel: TormeRiaViewModel) : (TormeRiaDataState, UserProfile) -> SpecialCycleEvent {

    override operator fun invoke(state: TormeRiaDataState, profile: UserProfile): SpecialCycleEvent {
        // Any state other than Cycles gives null here, and the first branch below turns that into
        // None.
        val info = (state as? TormeRiaDataState.Cycles)?.currentCycle
        // The first matching phase wins, checked in priority order
        val cycleType = when {
            // Past this branch, info is smart-cast to Info.Cycle for every detector call.
            info !is Info.Cycle -> SpecialCycleEventType.None
            viewModel.detectPmsEvent(info) -> SpecialCycleEventType.Pms
            viewModel.detectFertileEvent(info) -> SpecialCycleEventType.Fertile
            viewModel.detectFollicularEvent(info) -> SpecialCycleEventType.Follicular
            viewModel.detectPeriodEvent(info) -> SpecialCycleEventType.Period
            viewModel.detectLutealEvent(info) -> SpecialCycleEventType.Luteal
            else -> SpecialCycleEventType.None
        }
        return SpecialCycleEvent(cycleType, profile.subscriptionStatus)
    }
}
