/*
 * Binds a ReproductiveHealthViewModel DataState to the health and tracking screen. It sets the
 * switches, the pregnancy status text and prompt, the click handlers that depend on whether an
 * active pregnancy exists, and the past-pregnancies list. Each call replaces the listeners, so
 * they act on the latest state.
 */
package app.settings.ui

import android.view.View
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel.DataState
import comparators.SortComparator
import kotlin.Unit
import kotlin.jvm.functions.Function1
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.utils.durationInWeeks

class PregnancyStateBinder(
    val fragment: HealthAndTrackingFragment,
) : Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? {
        val dataState = state as DataState
        val binding = fragment.binding!!
        binding.mlSwitch.isChecked = dataState.useMl
        binding.fertileDaysSwitch.isChecked = dataState.showFertileDays
        // Only the first active pregnancy counts; any further active ones stay in the past list
        // below.
        val activePregnancy = dataState.pregnancies.firstOrNull { it.isActive }
        // activePregnancy is only ever an active pregnancy or null, so this amounts to a null
        // check.
        val isPregnant = activePregnancy?.isActive == true
        binding.pregnancyStatusText.text = fragment.getString(if (isPregnant) 2132018578 else 2132018949)
        val promptVisibility = if (isPregnant) View.GONE else View.VISIBLE
        binding.pregnancyPrompt.visibility = promptVisibility
        binding.pregnancyPromptIcon.visibility = promptVisibility
        // The pregnant state dims the section and removes the lockable row's listener, so taps
        // there do nothing.
        binding.dimmableSection.alpha = if (isPregnant) 0.8f else 1.0f
        if (isPregnant) {
            binding.lockableRow.setOnClickListener(null)
        } else {
            fragment.binding!!.lockableRow.setOnClickListener(HealthClickListener(fragment, 2))
        }
        binding.pregnancyRow.setOnClickListener {
            // The listener captures the pregnancy from this binding pass, not from any later
            // state.
            if (activePregnancy == null || !activePregnancy.isActive) {
                fragment.activityResultLauncher.launch(PregnancyActivity.getSetupIntent(fragment.requireActivity()))
            } else if (activePregnancy.durationInWeeks() <= 23) {
                // Up to and including 23 weeks opens the stopping flow; from 24 weeks the end mode.
                PregnancyActivity.startForStoppingPregnancy(fragment.requireContext(), activePregnancy.startDate)
            } else {
                PregnancyActivity.startFor(fragment.requireContext(), PregnancyActivity.Mode.END)
            }
        }
        binding.pregnancyActionButton.setOnClickListener(HealthClickListener(fragment, 3))
        // minus removes only the first element equal to activePregnancy; with none active, nothing
        // is removed.
        val pastPregnancies = dataState.pregnancies.minus(activePregnancy)
        fragment.pregnanciesAdapter.submitList(pastPregnancies.sortedWith(SortComparator(6)))
        binding.pastPregnanciesTitle.visibility = if (pastPregnancies.isNotEmpty()) View.VISIBLE else View.GONE
        // The adapter is reattached on every state update.
        binding.pastPregnanciesList.adapter = fragment.pregnanciesAdapter
        return Unit
    }
}
