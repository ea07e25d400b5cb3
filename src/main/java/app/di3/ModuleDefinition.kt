/*
 * Supplies Koin registration blocks for the auth, FCM-token, notes-event and period repositories
 * and for the settings view model. Each value is an extension lambda on Module, so it registers
 * nothing until it is invoked inside a module builder. The repositories use single, so one
 * instance is shared per Koin container, while the view model comes from the viewModel factory.
 * Every get() resolves a dependency by the type the constructor expects at that position.
 */
package app.di3

import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.di.Qualifiers
import app.settings.ui.SettingsViewModel
import com.fenrolor.pdcore.repository.FcmTokenRepository
import com.fenrolor.pdcore.repository.FcmTokenRepositoryImpl
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.NotesEventRepositoryImpl
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PeriodRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val authRepositoryImpl: Module.() -> Unit = {
    single<AuthRepository> {
        AuthRepositoryImpl(
            get(),
            get(Qualifiers.preferencesQualifier()),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

val settingsViewModel: Module.() -> Unit = {
    viewModel {
        // Built through the viewModel factory, so Android's ViewModel lifecycle decides when a new
        // instance is created.
        SettingsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

val fcmTokenRepositoryImpl: Module.() -> Unit = {
    single<FcmTokenRepository> {
        // The trailing client label is repeated as a separate literal in the notes and period
        // repositories, so editing one leaves the others unchanged.
        FcmTokenRepositoryImpl(
            get(),
            get(),
            get(),
            "PD Android v7.6.0"
        )
    }
}

val notesEventRepositoryImpl: Module.() -> Unit = {
    single<NotesEventRepository> {
        NotesEventRepositoryImpl(
            get(),
            get(),
            get(),
            "PD Android v7.6.0"
        )
    }
}

val periodRepositoryImpl: Module.() -> Unit = {
    single<PeriodRepository> {
        PeriodRepositoryImpl(
            get(),
            get(),
            get(),
            "PD Android v7.6.0"
        )
    }
}
