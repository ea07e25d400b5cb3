/*
 * Registers the app's dependency graph with Koin: platform clients, one shared Moshi, three
 * SharedPreferences stores told apart by qualifier, two Retrofit APIs, repositories bound to their
 * interfaces, and the ViewModels. Each repository is a single built on first lookup, and its
 * constructor arguments are resolved by type through get() from other definitions here or from the
 * helper calls. ViewModels pull those singles when an owner asks for them. A few ViewModels also
 * take runtime values that the caller passes with parametersOf.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.altavik.CycleNotificationViewModel
import app.analytics.AnalyticsTracker
import app.settings.ui.ReportsRepository
import app.settings.ui.ReportsRepositoryImpl
import app.auth.AuthRepository
import app.di.Qualifiers
import app.init.AppController
import app.initial.InitialViewModel
import app.lambdas.AnonymousUserViewModel
import app.network.auth.AuthApi
import app.network.auth.MigrationApi
import app.network.retrofit
import app.ui.GoogleSignInConfig
import app.onboarding.LoginViewModel
import app.ui.onboarding.PreferencesViewModel
import com.facebook.login.LoginManager
import com.fenrolor.cherry.BuildConfig
import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.cherry.ui.content.OnboardingContentActivityState
import com.fenrolor.pdcore.features.device.FenmeTixDataViewModel
import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.features.lock.LockViewModel
import com.fenrolor.pdcore.features.temperature.TemperatureViewModel
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.CentralDataSourceImpl
import com.fenrolor.pdcore.repository.CommandsService
import com.fenrolor.pdcore.repository.CommandsServiceImpl
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.DeviceRepositoryImpl
import com.fenrolor.pdcore.repository.DynamicOffersRepository
import com.fenrolor.pdcore.repository.DynamicOffersRepositoryImpl
import com.fenrolor.pdcore.repository.FirebaseDatabaseService
import com.fenrolor.pdcore.repository.FirebaseDatabaseServiceImpl
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepositoryImpl
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.HeartRateRepository
import com.fenrolor.pdcore.repository.HeartRateRepositoryImpl
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.MigrationRepositoryImpl
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepositoryImpl
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.fenrolor.pdcore.repository.SequenceOfferResolver
import com.fenrolor.pdcore.repository.SequenceOfferResolverImpl
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.SettingsRepositoryImpl
import com.fenrolor.pdcore.repository.TemperatureRepository
import com.fenrolor.pdcore.repository.TemperatureRepositoryImpl
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserInfoRepositoryImpl
import com.fenrolor.pdcore.repository.UserLocalDocumentRepository
import com.fenrolor.pdcore.repository.UserLocalDocumentRepositoryImpl
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.UserProfileRepositoryImpl
import com.fenrolor.pdcore.repository.WellnessRepository
import com.fenrolor.pdcore.repository.WellnessRepositoryImpl
import com.fenrolor.pdcore.repository.model.KotlinObjectFactory
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.userStateJsonAdapterFactory
import com.fenrolor.pdcore.viewmodel.AnalysisViewModel
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.DynamicOfferViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.MeasurementViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.fenrolor.pdcore.viewmodel.PdReportViewModel
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.UpdatePeriodViewModel
//import com.fenrolor.pdcore.viewmodel.UpdatePregnancyViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.database.FirebaseDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import monitor.ConnectionMonitor
import org.joda.time.LocalDate
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AppKoinModule = module {
    // Resolving AppController hands out the Application object itself, cast to
    // PeriodDiaryApplication. If the running Application is another class, the cast throws at the
    // first lookup of AppController.
    single<AppController> { androidApplication() as PeriodDiaryApplication }
    // One AppUpdateManager is built from the application context and shared by every consumer.
    single<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }
    // The same client options as the sign-out in AuthRepositoryImpl.
    single<GoogleSignInClient> { GoogleSignIn.getClient(androidContext(), GoogleSignInConfig.signInOptions) }
    // A single built with the Application, so every consumer shares one monitor rather than
    // creating its own.
    single { ConnectionMonitor(androidApplication()) }
    // Every Moshi lookup gets this one instance, with the app's adapters registered.
    single {
        // Moshi consults factories in the order they were added. The three app adapters therefore
        // take precedence, and the reflective KotlinJsonAdapterFactory, added last, handles only
        // the types none of them claim.
        Moshi.Builder()
            .add(userStateJsonAdapterFactory())
            .add(LocalDateAdapter())
            .add(KotlinObjectFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
    }
    // As a factory, this is not cached by Koin, and every lookup calls LoginManager.getInstance()
    // again.
    factory { LoginManager.getInstance() }
    // The default FirebaseDatabase instance, held as a single.
    single { FirebaseDatabase.getInstance() }

    // The unqualified preferences are the package's default file; the cache and the session have
    // their own, so consumers must request those with the same qualifier.
    single<SharedPreferences> {
        // For a package such as com.example.app the file is com.example.app_preferences, the name
        // the platform's default preferences use.
        androidContext().getSharedPreferences(androidContext().packageName + "_preferences", Context.MODE_PRIVATE)
    }
    // This is a factory, yet Context.getSharedPreferences returns the same object for the same
    // name within a process, so consumers still share one store; CacheRepository is the consumer
    // in this module.
    factory(Qualifiers.cachePreferences()) { androidContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE) }
    single<SharedPreferences>(Qualifiers.preferencesQualifier()) {
        // Key names are encrypted with AES256_SIV, which is deterministic so a key can be found
        // again, and values with AES256_GCM under a master key kept in the Android Keystore. The
        // create call can throw GeneralSecurityException or IOException, and that failure surfaces
        // when this qualifier is first resolved.
        EncryptedSharedPreferences.create(
            androidContext(),
            ENCRYPTED_PREFS_NAME,
            MasterKey.Builder(androidContext()).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    // The ContentResolver is read from the context again on every request.
    factory { androidContext().contentResolver }

    // AuthApi is built against MODEL_SERVER_URL, while MigrationApi uses PD_SERVER_URL. Each of
    // these singles makes its own Retrofit, created once on first lookup.
    single { get<Moshi>().retrofit(BuildConfig.MODEL_SERVER_URL).create(AuthApi::class.java) }
    // Both APIs take the shared Moshi single, so they parse responses with the same adapters.
    single { get<Moshi>().retrofit(BuildConfig.PD_SERVER_URL).create(MigrationApi::class.java) }

    // Commands go to the backend through the Realtime Database queue.
    single<CommandsService> { CommandsServiceImpl(get(), get()) }
    single<ReportsRepository> { ReportsRepositoryImpl(get()) }

    // Resolving this graph also instantiates AuthApi, the Firebase services and the repositories
    // it needs. A construction cycle among these singles would only surface at runtime.
    authRepositoryImpl()
    single<SequenceOfferResolver> { SequenceOfferResolverImpl(get()) }
    single<UserInfoRepository> { UserInfoRepositoryImpl(get(), get(), get()) }
    single<UserLocalDocumentRepository> { UserLocalDocumentRepositoryImpl(get()) }
    fcmTokenRepositoryImpl()
    single<FirebaseDatabaseService> { FirebaseDatabaseServiceImpl(get(), get()) }
    single<FirestoreService> { FirestoreServiceImpl(get(), get()) }
    single<FirebaseRemoteConfigRepository> { FirebaseRemoteConfigRepositoryImpl() }
    notesEventRepositoryImpl()
    periodRepositoryImpl()
    single<UserProfileRepository> { UserProfileRepositoryImpl(get(), get(), get()) }
    single<SettingsRepository> { SettingsRepositoryImpl(get(), get()) }
    // The qualifier is required here: a plain get() would resolve the unqualified default
    // preferences file instead of the cache file.
    single<CacheRepository> { CacheRepositoryImpl(get(Qualifiers.cachePreferences())) }
    single<PregnancyRepository> { PregnancyRepositoryImpl(get(), get(), get()) }
    single<MigrationRepository> { MigrationRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    // This repository receives the application context directly alongside two resolved
    // dependencies.
    single<PasscodeLockRepository> { PasscodeLockRepositoryImpl(get(), get(), androidContext()) }
    single { ApplicationLifecycleCallback(get()) }
    feedbackRepositoryDefinition()
    // CentralDataSourceImpl takes the application context plus seven values resolved by its
    // constructor parameter types, so changing a parameter type there changes which definition
    // fills it.
    single<CentralDataSource> { CentralDataSourceImpl(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    single<DeviceRepository> { DeviceRepositoryImpl(get()) }
    single<TemperatureRepository> { TemperatureRepositoryImpl(get()) }
    single<WellnessRepository> { WellnessRepositoryImpl(get()) }
    single<HeartRateRepository> { HeartRateRepositoryImpl(get()) }
    single<DynamicOffersRepository> { DynamicOffersRepositoryImpl(get()) }

    // Each viewModel definition gives one instance per ViewModelStoreOwner, kept across
    // configuration changes, and resolves its repositories from the singles above.
    viewModel { CycleNotificationViewModel(get(), get(), get()) }
    viewModel { InitialViewModel(get(), get(), get(), get(), get()) }
    // Needs no dependencies, so it can be created before any repository exists.
    viewModel { OnboardingContentActivityState() }
    viewModel { com.fenrolor.cherry.ui.calendar.CalendarOnboardingFragmentState(get()) }
    viewModel { LoginViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ConsentsViewModel(get(), get()) }
    viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TormeRiaViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { NotesEventViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // The LocalDate must be passed with parametersOf when the ViewModel is requested; without it,
    // params.get fails and no instance is made.
    viewModel { params -> com.fenrolor.pdcore.viewmodel.MoodsAndSymptomsViewModel(params.get<LocalDate>(), get(), get(), get(), get()) }
    viewModel { MeasurementViewModel(get(), get(), get()) }
    viewModel { FullCalendarViewModel(get(), get(), get(), get(), get()) }
    settingsViewModel()
    // CachedPreferences is declared as a viewModel, so it is scoped to its owner like the rest.
    viewModel { app.preferences.CachedPreferences(get(), get()) }
    viewModel { PreferencesViewModel(get()) }
    viewModel { ReproductiveHealthViewModel(get(), get(), get(), get(), get()) }
    viewModel { EncryptionViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { LockViewModel(get()) }
    viewModel { SubscriptionViewModel(get(), get(), get(), get()) }
    // The date (and for a period, the pair of dates) comes from the caller's parametersOf.
    viewModel { params -> com.fenrolor.pdcore.viewmodel.UpdatePregnancyViewModel(params.get<LocalDate>(), get(), get()) }
    feedbackViewModelDefinition()
    viewModel { AnalysisViewModel(get(), get(), get(), get(), get(), get()) }
    // Both arguments are optional and matched by type. parametersOf(Pair(start, end)) fills the
    // first and leaves the second null, because a Pair is not a LocalDate. parametersOf(date)
    // gives null and date, and parametersOf() gives two nulls. Generic arguments are erased at
    // runtime, so any Pair passed would fill the first slot.
    viewModel { params -> UpdatePeriodViewModel(get(), get(), params.getOrNull<Pair<LocalDate, LocalDate?>>(), params.getOrNull<LocalDate>()) }
    viewModel { PdReportViewModel(get(), get(), get()) }
    viewModel { DeviceViewModel(get(), get()) }
    viewModel { TemperatureViewModel(get(), get()) }
    viewModel { FenmeTixDataViewModel(get(), get(), get(), get()) }
    viewModel { AnonymousUserViewModel(get()) }
    viewModel { DynamicOfferViewModel(get(), get()) }
    viewModel { com.fenrolor.cherry.ui.settings.SettingsDateOfBirthViewModel(get()) }
    viewModel { com.fenrolor.cherry.ui.settings.SettingsDietPrefViewModel(get()) }

}

/**
 * Renaming either file points its store at a new, empty file, so values already saved under the
 * old name would no longer be read.
 */
private const val SHARED_PREFS_NAME = "caches"
/**
 * Used only by the encrypted store, whose contents can be read back only with the master key held
 * in the Keystore.
 */
private const val ENCRYPTED_PREFS_NAME = "encrypted_preferences"
