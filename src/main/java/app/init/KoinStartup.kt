/*
 * Runs as a Koin start-up configuration block. It binds the application as the Android context,
 * fails fast when the supported languages are unset, and then registers the four modules.
 */
package app.init

import app.di.AppLanguages
import app.di.AppModules
import app.di3.AppKoinModule
import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.onboarding.OnboardingLibrary
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Class responsible for loading the starting point of the Koin modules.
 */
class KoinStartup(private val application: PeriodDiaryApplication) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(application)
        // checkNotNull throws IllegalStateException with this message, and because it runs before
        // modules() is called, no module is loaded when the language list is missing.
        checkNotNull(AppLanguages.supportedLanguages) {
            "supportedLanguages must be initialized before accessing appModule!"
        }
        koinApplication.modules(
            ServicesModule,
            OnboardingLibrary.onboardingModule,
            AppKoinModule,
            AppModules.coreModule,
        )
    }
}
