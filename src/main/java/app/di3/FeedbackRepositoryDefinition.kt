/*
 * Registers one shared FeedbackRepository in Koin, built from two injected dependencies and the
 * PeriodDiary app type.
 */
package app.di3

import com.fenrolor.pdcore.repository.FeedbackRepository
import com.fenrolor.pdcore.repository.FeedbackRepositoryImpl
import com.fenrolor.pdcore.utils.AppType
import org.koin.core.module.Module

val feedbackRepositoryDefinition: Module.() -> Unit = {
    single<FeedbackRepository> { FeedbackRepositoryImpl(get(), get(), AppType.PeriodDiary) }
}
