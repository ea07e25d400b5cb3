/*
 * Handles every goal-screen event through one callable whose action code picks the job. Code 0
 * binds a Goals value by building both selection adapters. Each adapter is wired back to this
 * class, with codes 1 and 3 for selection changes and codes 2 and 4 for row taps. Selection
 * changes write to the profile repository through the fragment's SettingsViewModel, and row taps
 * open the goal details dialog.
 */
package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsWellnessGoalsFragment
import com.fenrolor.pdcore.repository.model.Goals
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class WellnessGoalsCallback(
    val fragment: SettingsWellnessGoalsFragment,
    val actionType: Int,
) : (Any) -> Unit {
    // 0: bind goals, 1: primary selection, 3: secondary selection, otherwise: open goal details
    override fun invoke(p1: Any) {
        when (actionType) {
            0 -> {
                val goals = p1 as Goals
                val primaryGoals = goals.primaryGoals
                val secondaryGoals = goals.secondaryGoals

                val binding = fragment.binding
                SelectionAdapter(
                    primaryGoals.toList(),
                    WellnessGoalsCallback(fragment, 1),
                    true
                ).also {
                    // The adapter must be stored on the fragment before the replaceSelection call
                    // below, which reads it back from there. Each bind replaces both previous
                    // adapters with new ones.
                    fragment.wellnessGoalAdapter = it
                    binding.primaryGoalsList.adapter = it
                    it.onRowClick = WellnessGoalsCallback(fragment, 2)
                }

                SelectionAdapter(
                    secondaryGoals.toList(),
                    WellnessGoalsCallback(fragment, 3),
                    false
                ).also {
                    fragment.yourInterestsAdapter = it
                    (binding.secondaryGoalsList).adapter = it
                    it.onRowClick = WellnessGoalsCallback(fragment, 4)
                }

                // listOfNotNull turns a missing primary goal into an empty selection instead of a
                // list holding null.
                fragment.wellnessGoalAdapter.replaceSelection(listOfNotNull(goals.primaryGoalSelected))

                // Example: primaryGoalSelected "pregnancy_pd" disables the secondary list and
                // clears its selection; any other value, null included, enables it and restores
                // the saved secondary goals.
                val isSecondaryGoalListEnabled =
                    goals.primaryGoalSelected != "pregnancy_pd"

                with(fragment.yourInterestsAdapter) {
                    enabled = isSecondaryGoalListEnabled

                    if (isSecondaryGoalListEnabled)
                        replaceSelection(goals.secondaryGoalsSelected)
                    else
                        replaceSelection(emptyList())
                }
            }

            1 -> {
                // Only the first selected id is saved; an empty list saves null.
                val primaryGoalId = (p1 as List<String>).firstOrNull()
                val viewModel =
                    fragment.viewModel.value as SettingsViewModel

                viewModel.userProfileRepository.updatePrimaryGoal(
                    primaryGoalId
                )
            }

            2 -> {
                val id = p1 as String

                val direction = ShowWellnessGoalDialogDirections.actionWellnessGoalDetailsInformation().setId(id)
                fragment.safeNavigateFromNavController(direction)
            }

            3 -> {
                val viewModel =
                    fragment.viewModel.value as SettingsViewModel

                // The secondary selection is saved as the whole list, unlike the primary one.
                viewModel.userProfileRepository.updateSecondaryGoals(
                    p1 as List<String>
                )
            }

            else -> {
                // Codes 2 and 4 behave the same, so primary and secondary row taps both open the
                // details dialog for the tapped id.
                val id = p1 as String

                val direction = ShowWellnessGoalDialogDirections.actionWellnessGoalDetailsInformation().setId(id)
                fragment.safeNavigateFromNavController(direction)
            }
        }
    }
}
