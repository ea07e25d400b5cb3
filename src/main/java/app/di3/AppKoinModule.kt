package app.di3

import android.content.Context
import android.content.ContentResolver
import android.content.SharedPreferences
import app.actions.ActionDispatcher
import app.altavik.CycleNotificationViewModel
import app.data.AnalyticsTracker
import app.auth.AuthRepository
import app.di.Qualifiers
import app.environment.AppEnvironment
import app.init.AppController
import app.initial.InitialViewModel
import app.lambdas.AnonymousUserViewModel
import app.login.FacebookLoginManager
import app.network.ServiceFactory
import app.network.auth.AuthApi
import app.network.auth.MigrationApi
import app.onboarding.LoginViewModel
import app.onboarding.util.AppUpdateManager
import app.prefs.EncryptedPreferences
import app.settings.ui.SettingsViewModel
import app.ui.ApplicationTracker
import app.ui.onboarding.PreferencesViewModel
import com.fenrolor.pdcore.features.device.FenmeTixDataViewModel
import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.features.lock.LockViewModel
import com.fenrolor.pdcore.features.temperature.TemperatureViewModel
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.CommandsService
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.DynamicOffersRepository
import com.fenrolor.pdcore.repository.FcmTokenRepository
import com.fenrolor.pdcore.repository.FeedbackRepository
import com.fenrolor.pdcore.repository.FirebaseDatabaseService
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.HeartRateRepository
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SequenceOfferResolver
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.SubscriptionRepository
import com.fenrolor.pdcore.repository.TemperatureRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserLocalDocumentRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.WellnessRepository
import com.fenrolor.pdcore.viewmodel.AnalysisViewModel
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.DynamicOfferViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.FeedbackViewModel
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.MeasurementViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.fenrolor.pdcore.viewmodel.PdReportViewModel
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.fenrolor.pdcore.viewmodel.UpdatePeriodViewModel
import com.fenrolor.pdcore.viewmodel.UpdatePregnancyViewModel
import ea.L_2
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * single keeps one instance per Koin container, factory makes a new one on each lookup, and
 * viewModel ties an instance to its ViewModelStoreOwner. Definitions are resolved lazily on first
 * get(), so their order in this block does not matter. A dependency with no matching definition
 * fails only at that first lookup.
 */
val AppKoinModule = module {
    single { AppController() }
    single { AppUpdateManager(androidContext(), androidContext()) }
    single { ApplicationTracker() }
    single { AppEnvironment() }
    // The cast fixes the type this single is registered under, which is the type get() calls must
    // ask for.
    single { L_2.Builder().build() as L_2}
    // Parameterised factory: callers must supply the base URL through parametersOf, and each
    // resolution builds a new ServiceFactory. The API singles below call getServiceFactory
    // directly instead of going through this definition.
    factory { (baseUrl: String) -> getServiceFactory(baseUrl, get()) as  ServiceFactory}
    factory { FacebookLoginManager() }

    // The qualifier keeps this SharedPreferences apart from any other definition of the same type,
    // so consumers must request it with the same qualifier. MODE_PRIVATE limits the file to this
    // app. Being a factory, it calls getSharedPreferences on every lookup, and Android returns one
    // shared instance per file name.
    factory(Qualifiers.sharedPreferences()) { (androidContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)) }
    // A plain get() here would not match the qualified definition above, so the qualifier is
    // repeated.
    factory { EncryptedPreferences(get(Qualifiers.sharedPreferences())) }

    factory { androidContext().contentResolver }

    // AuthApi is built against MODEL_SERVER_URL, while MigrationApi and CommandsService use
    // PD_SERVER_URL. Each of these singles makes its own ServiceFactory, created once on first
    // lookup.
    single {
        getServiceFactory(
            BuildConfig.MODEL_SERVER_URL,
            get()
        ).create(AuthApi::class.java)
    }
    single { getServiceFactory(BuildConfig.PD_SERVER_URL, get()).create(MigrationApi::class.java) }

    single {
        getServiceFactory(
            BuildConfig.PD_SERVER_URL,
            get()
        ).create(CommandsService::class.java)
    }

    // Resolving this graph also instantiates AuthApi, CommandsService, the Firebase services and
    // UserProfileRepository. A construction cycle among these singles would only surface at
    // runtime.
    single {
        AuthRepository(
            authApi = get(),
            prefHandler = get(),
            commandsService = get(),
            firestoreService = get(),
            firebaseDatabaseService = get(),
            userProfileRepository = get(),
            applicationContext = androidContext()
        )
    }
    single {
        SequenceOfferResolver(
            userRepository = get(),
            preferencesManager = get(),
            dynamicOffersRepository = get(),
            subscriptionRepository = get(),
            userProfileRepository = get(),
            periodRepository = get(),
        )
    }
    single { UserInfoRepository(userPreferencesManager = get(), subscriptionRepository = get()) }
    single { UserLocalDocumentRepository(userRepository = get(), userPreferencesManager = get(), firestoreRepository = get()) }
    single {
        FcmTokenRepository(
            firestoreRepository = get(),
            application = androidContext()
        )
    }
    single { FirebaseDatabaseService(get(), get()) }
    single { FirestoreService(get(), get()) }
    single { FirebaseRemoteConfigRepository(get(), androidContext()) }
    single { NotesEventRepository(get(),get(), get()) }
    // Positional get() calls resolve by each parameter's declared type. The trailing string
    // literal is a fixed constructor argument, not resolved from the container.
    single { PeriodRepository(get(), get(), get(), get(), get(), get(), get(), get(), "periods") }
    single {
        UserProfileRepository(
            get(),
            get(),
            "userprofile"
        )
    }
    single {SettingsRepository(get(), get(), "settings")}
    single {CacheRepository(get(), get(), "caches")}
    single {AnalyticsTracker(get(), get(), get(), get(), get()) }
    single { PregnancyRepository(get(), get(), "pregnancies") }
    single { MigrationRepository(get(),get(),get(),get(),get()) }
    single {PasscodeLockRepository(get(), "eventually_encrypted_requests")}
    single { ApplicationLifecycleCallback(androidContext(), get())}
    // Koin keeps the result of getInstance as its single, so later lookups return this same
    // object.
    single { ActionDispatcher.getInstance(androidContext(), get()) }
    single { SubscriptionRepository(get(),get(), get(), "subscriptions") }
    single { FeedbackRepository().instance(androidContext(), get()) }
    // Twelve positional dependencies. Adding or reordering constructor parameters needs a matching
    // change here.
    single { CentralDataSource(get(), get(), get(), get(), get(),  get(), get(), get(), get(), get(), get(), get())}
    // The explicit type argument sets the registered type independently of the constructor's
    // inferred type.
    single<DeviceRepository> { DeviceRepository(get(), get(), get(), get(), get()) }
    single<TemperatureRepository> { TemperatureRepository(get(), get()) }
    single<WellnessRepository> { WellnessRepository(get(), get()) }
    single<HeartRateRepository> { HeartRateRepository(get(), get()) }
    single<DynamicOffersRepository> { DynamicOffersRepository(get(), get()) }

    // Each screen's ViewModelStoreOwner gets its own instance, which survives configuration
    // changes but not the owner.
    viewModel{
        CycleNotificationViewModel(
            userRepository = get(),
            pregnancyRepository = get(),
            periodRepository = get()
        )
    }
    viewModel {
        InitialViewModel(
            userRepository = get(),
            periodRepository = get(),
            pregnancyRepository = get(),
            authRepository = get()
        )
    }
    viewModel {
        LoginViewModel(
            userRepository = get(),
            userPreferencesManager = get(),
            pregnancyRepository = get(),
            authRepository = get(),
            periodRepository = get(),
            userProfileRepository = get()
        )
    }
    viewModel { ConsentsViewModel(get()) }

    viewModel {
        HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        TormeRiaViewModel(
            userRepository = get(),
            periodRepository = get(),
            prefsDB = get()
        )
    }
    viewModel {NotesEventViewModel(get())}

    viewModel {
        MeasurementViewModel(
            userRepository = get(),
            pregnancyRepository = get(),
            periodRepository = get()
        )
    }
    viewModel {
        FullCalendarViewModel(
            userRepository = get(),
            periodRepository = get(),
            pregnancyRepository = get(),
            devicePairingRepo = get(),
            prefRepo = get(),
        )
    }
    viewModel {
        SettingsViewModel(
            userRepository =  get(),
            prefRepo = get(),
            analytics = get(),
            migrationRepository = get(),
        )
    }

    // Referenced by full package name because this class is not imported.
    viewModel {
        app.cachePrefences.CachedPreferences(
            userRepo = get(),
            prefRepo = get(),
            periodRepo = get(),
            pregnancyRepo = get(),
            cacheRepo = get(),
            passcodeLockRepo = get(),
            firestoreService = get()
        )
    }
    viewModel {PreferencesViewModel(get(), get())}
    viewModel {
        ReproductiveHealthViewModel(
            userRepository = get(),
            periodRepository = get(),
            pregnancyRepository = get()
        )
    }
    viewModel { EncryptionViewModel(get()) }
    viewModel { LockViewModel(get(), get(), get()) }
    viewModel {
        SubscriptionViewModel(get(), get(), get(), get(), get())
    }
    viewModel{ UpdatePregnancyViewModel(get(), get(), get(), get(), get(), get())}
    viewModel { FeedbackViewModel(get(), get(), get(), get(), get(), get())}
    viewModel {AnalysisViewModel(
        userRepository = get(),
        periodRepository = get(),
        pregnancyRepository = get()
    )}
    viewModel { UpdatePeriodViewModel(periodRepository = get(), get()) }
    viewModel {PdReportViewModel(get(), get())}
    viewModel {  DeviceViewModel(get(), get()) }
    viewModel { TemperatureViewModel(get(), get(), get()) }
    viewModel {  FenmeTixDataViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { AnonymousUserViewModel(get()) }
    viewModel { DynamicOfferViewModel(get(), get(), get(), get()) }

}
