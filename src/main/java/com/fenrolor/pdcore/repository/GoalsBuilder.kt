/*
 * Builds a Goals value from goal-id lists, turning each id into an id-to-program-name pair through
 * the program map. Building it can also tell the repository to store a new primary goal.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.Goals
import com.fenrolor.pdcore.repository.model.ProgramDescription

internal class GoalsBuilder(
    private val repository: UserProfileRepositoryImpl
) : (List<String>?, List<String>?, Map<String, ProgramDescription>?, List<String>?,
        List<String>?) -> Goals {
    override fun invoke(firstGoals: List<String>?,
                        secondGoals: List<String>?,
                        programs: Map<String, ProgramDescription>?,
                        primaryGoalsIn: List<String>?,
                        extraGoals: List<String>?): Goals {
        // A user counts as having changed program only when firstGoals is non-null, lacks
        // "gethealthy_pd", and the current primary goals contain it; a null firstGoals turns the
        // check false via the ?: true default.
        val primaryGoals = primaryGoalsIn?.let { currentPrimaryGoals ->
            val isOldUserChangedProgram =
                    !(firstGoals?.contains("gethealthy_pd")
                            ?: true)
                            && currentPrimaryGoals.contains("gethealthy_pd")
            if (isOldUserChangedProgram) {
                // The copied list keeps its contents; only the repository is told to store
                // "period_plan".
                currentPrimaryGoals.toMutableList().also {
                    repository.updatePrimaryGoal("period_plan")
                }
            } else {
                currentPrimaryGoals
            }
        }
        // Ids with no program entry, or a null program map, are dropped by mapNotNull; toMap keeps
        // one pair per repeated id. The primary goal is the first element, or null when the list
        // is null or empty.
        return Goals(
                (firstGoals ?: emptyList()).mapNotNull { goal -> mapToName(programs, goal) }.toMap().toMutableMap(),
                primaryGoals?.firstOrNull(),
                (secondGoals ?: emptyList()).mapNotNull { goal -> mapToName(programs, goal) }.toMap().toMutableMap(),
                extraGoals ?: emptyList()
        )
    }

    private fun mapToName(map: Map<String, ProgramDescription>?, programId: String) = (map
            ?: emptyMap())[programId]?.let { program -> programId to program.name }
}
