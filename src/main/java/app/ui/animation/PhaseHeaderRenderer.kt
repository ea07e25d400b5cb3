/*
 * Turns one phase, symptoms-and-moods and goals snapshot into three header text lines and wires
 * their clicks. Each call resolves a phase string, looks up a string for each symptom entry by its
 * name, and maps known goal keys to strings. It then formats each result into its own template and
 * writes it into the title, picker and divider views of the header binding. The symptoms and goals
 * lines get HeaderClickListener instances with sides 0 and 1, which fire the header's
 * onSymptomsClick and onGoalsClick callbacks.
 */
package app.ui.animation

import androidx.appcompat.widget.AppCompatTextView
import com.fenrolor.content.ui.home.ForYouHeaderView
import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType
import com.fenrolor.pdcore.viewmodel.ForYouViewModel

class PhaseHeaderRenderer(
    private val header: ForYouHeaderView,
    private val fragment: WellnessFragment,
) : (ForYouViewModel.PhaseSymptomsAndGoalsData) -> Unit {

    override fun invoke(dominatingData: ForYouViewModel.PhaseSymptomsAndGoalsData) {
        // Pregnancy takes precedence: when isPregnant is true the phase is ignored and one fixed
        // string resource is used. Otherwise each CyclePhaseType has its own resource, except that
        // the two post-partum types share one and the three fertile types share another.
        val phase = fragment.getString(
            if (!dominatingData.isPregnant) when (dominatingData.phase) {
                CyclePhaseType.NoData -> 2132017352
                CyclePhaseType.PostPartum,
                CyclePhaseType.PostPartumLimbo,
                -> 2132017355
                CyclePhaseType.Period -> 2132017354
                CyclePhaseType.PredictedPeriodLate -> 2132017350
                CyclePhaseType.FertileOvulation,
                CyclePhaseType.FertilePreOvulation,
                CyclePhaseType.FertilePostOvulation,
                -> 2132017353
                CyclePhaseType.Follicular -> 2132017349
                CyclePhaseType.Luteal -> 2132017351
            } else 2132017356
        )
        val symptoms = dominatingData.symptomsAndMoods.map { emoticon -> fragment.getString(emoticon.name) }
        // Secondary goals come first and the primary goal last. Null entries and keys outside the
        // seven listed are dropped, so an empty or unknown selection yields an empty list.
        val goals = (dominatingData.goals.secondaryGoalsSelected + dominatingData.goals.primaryGoalSelected)
            .filterNotNull()
            .mapNotNull { goal ->
                when (goal) {
                    "better_sex_pd" -> 2132017341
                    "period_plan" -> 2132017346
                    "healthy_aging_pd" -> 2132017340
                    "pregnancy_pd" -> 2132017344
                    "weight_loss_pd" -> 2132017345
                    "better_sleep_pd" -> 2132017343
                    "getfit_pd" -> 2132017342
                    else -> null
                }?.let { fragment.getString(it) }
            }

        val headerBinding = header.binding
        val phaseText = headerBinding.titleView as AppCompatTextView
        val phaseLabel = header.context.getString(2132017388, phase)
        phaseText.setText(String.format(phaseLabel))
        val symptomsText = headerBinding.pickerView as AppCompatTextView
        // JOIN_WORDS capitalises every space-separated word before the comma join, so "LOW energy"
        // becomes "Low Energy".
        val symptomsLabel = header.context.getString(
            2132017389,
            symptoms.joinToString(", ", transform = WordFormatter.JOIN_WORDS),
        )
        symptomsText.setText(String.format(symptomsLabel))
        val goalsText = headerBinding.dividerView as AppCompatTextView
        val goalsLabel = header.context.getString(
            2132017387,
            goals.joinToString(" + ", transform = WordFormatter.JOIN_WORDS),
        )
        goalsText.setText(String.format(goalsLabel))
        symptomsText.setOnClickListener(HeaderClickListener(header, 0))
        goalsText.setOnClickListener(HeaderClickListener(header, 1))
    }
}
