/*
 * Tells Koin how to build FeedbackViewModel from fixed app and client strings plus five injected
 * dependencies.
 */
package app.di3

import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.viewmodel.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val feedbackViewModelDefinition: Module.() -> Unit = {
    viewModel {
        // Arguments are positional, so the literals and each get() must follow the constructor's
        // parameter order.
        FeedbackViewModel(
            AppType.PeriodDiary,
            "PD Android",
            "v7.6.0",
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
