package app.onboarding

import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.model.Pregnancy
import org.joda.time.LocalDate

class SavePregnancyAction(
        private val viewModel: LoginViewModel,
        private val start: LocalDate,
        private val end: LocalDate
) {
    /**
     * Stores the pregnancy from start to end, stamped with today's date as created.
     */
    suspend fun save() {
        val repository: PregnancyRepository = viewModel.pregnancyRepository
        repository.save(Pregnancy(
                start,
                end,
                dateCreated = LocalDate.now())
        )
    }
}
