/*
 * Builds the dependency graph of the core module for Koin. Platform handles come first (Firebase
 * auth, Firestore, the analytics tracker and the default shared preferences), then services and
 * repositories, then view models. Services and repositories are singles, so every consumer
 * resolved from the same Koin container shares one instance and whatever it holds. View models are
 * factories, so each request builds a new one wired to those shared singles. The only outside
 * input is the app name and version string given to the constructor, which is forwarded to two
 * repositories.
 */
package com.fenrolor.pdcore

import analytics.AnalyticsTracker
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.features.lock.LockViewModel
import com.fenrolor.pdcore.features.temperature.TemperatureViewModel
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.CommandsService
import com.fenrolor.pdcore.repository.FirebaseDatabaseService
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.TemperatureRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.MeasurementViewModel
import com.fenrolor.pdcore.viewmodel.MoodsAndSymptomsViewModel
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.UpdatePeriodViewModel
import com.fenrolor.pdcore.viewmodel.UpdatePregnancyViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import di.Qualifiers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

// Registers the repositories as singletons and the view models as factories into the given Koin module.
class PdCoreModule(private val appNameAndVersion: String) : (Module) -> Unit {
    /**
     * Only adds definitions to the module it is given and resolves nothing itself. A single's
     * lambda runs on the first request for its type, and a factory's lambda runs on every request.
     * Declaration order therefore does not matter: each get() inside a lambda is looked up only
     * when that lambda runs.
     */
    override fun invoke(module: Module) {
        with(module) {
            // Passes through the Koin scope (this) and the definition parameters (it). Because
            // this is a single, only the parameters supplied on the first resolution reach the
            // instance that is kept.
            single { MoshiFactory(this, it) }
            // Declared as a factory, so getInstance is called on each request. The Firebase SDK
            // hands back the same default-app instance each time.
            factory { FirebaseAuth.getInstance() }
            // The explicit type argument registers this under FirebaseFirestore, which is the type
            // the firestore = get() calls below ask for.
            factory<FirebaseFirestore> { Firebase.firestore }
            // Registered under the AnalyticsTracker type so every tracker = get() below matches
            // it. As a factory, ServerConfig.getAnalyticsTracker is called again for each view
            // model built.
            factory<AnalyticsTracker> { ServerConfig.getAnalyticsTracker(androidContext()) }
            // Qualified definition: only lookups that pass the same Qualifiers.qualifier() find
            // it, and a plain get<SharedPreferences>() will not. That is why every
            // sharedPreferences argument below repeats the qualifier.
            factory<SharedPreferences>(Qualifiers.qualifier()) { PreferenceManager.getDefaultSharedPreferences(androidContext()) }

            single { ApplicationLifecycleCallback() }
            // Receives whatever the Firestore factory above returns, along with the context
            // registered with Koin at startup.
            single { CommandsService(firestore = get(), context = androidContext()) }
            single { FirestoreService() }
            // No user id is passed in: the repositories reach the signed-in user through the
            // FirestoreService on each call, so a later sign-in or account switch is followed.
            single { NotesEventRepository(moshi = get(), firestoreService = get(), context = androidContext(), appNameAndVersion = appNameAndVersion) }
            // Like NotesEventRepository, it is given the app name and version from the
            // constructor. PregnancyRepository on the next line is not.
            single { PeriodRepository(moshi = get(), firestoreService = get(), context = androidContext(), appNameAndVersion = appNameAndVersion) }
            single { PregnancyRepository(moshi = get(), firestoreService = get(), context = androidContext()) }
            single { FirebaseDatabaseService(database = get(), firestore = get()) }
            // The closing brace on the next line is only layout and does not change the
            // definition.
            single { UserInfoRepository(firestoreService = get(), moshi = get(), context = androidContext())
            }
            single { UserProfileRepository(firestoreService = get(), moshi = get(), context = androidContext()) }
            single { SettingsRepository(firestoreService = get(), moshi = get(), context = androidContext()) }
            // Needs only the context. CacheRepository and PasscodeLockRepository below have no
            // Firestore or Moshi dependency.
            single { CacheRepository(context = androidContext()) }
            single { PasscodeLockRepository(context = androidContext()) }
            single { FirebaseRemoteConfigRepository(remoteConfig = get(), moshi = get(), context = androidContext()) }
            single { MigrationRepository(context = androidContext(), firestoreService = get()) }
            single { CentralDataSource(moshi = get(), firestoreService = get(), context = androidContext()) }
            single { TemperatureRepository(firestoreService = get(), moshi = get(), context = androidContext()) }

            // From here on every view model is a factory. Each request gives a fresh instance,
            // while the repositories it receives are the shared singles declared above.
            factory {
                NotesEventViewModel(
                    notesEventRepository = get(),
                    client = get(),
                    tracker = get()
                )
            }
            factory {
                MoodsAndSymptomsViewModel(
                    notesEventRepository = get(),
                    periodRepository = get(),
                    pregnancyRepository = get(),
                    client = get(),
                    tracker = get()
                )
            }
            factory {
                UpdatePeriodViewModel(
                    periodRepository = get(),
                    client = get(),
                    tracker = get()
                )
            }
            factory {
                UpdatePregnancyViewModel(
                    pregnancyRepository = get(),
                    client = get(),
                    tracker = get()
                )
            }
            // Needs only the qualified preferences and the tracker, with no repository.
            factory {
                ConsentsViewModel(
                    sharedPreferences = get(Qualifiers.qualifier()),
                    tracker = get()
                )
            }
            factory {
                HomeViewModel(
                    userProfileRepository = get(),
                    periodRepository = get(),
                    pregnancyRepository = get(),
                    settingsRepository = get(),
                    notesEventRepository = get(),
                    client = get(),
                    tracker = get()
                )
            }
            factory {
                FullCalendarViewModel(
                    userProfileRepository = get(),
                    periodRepository = get(),
                    pregnancyRepository = get(),
                    settingsRepository = get(),
                    notesEventRepository = get(),
                    client = get(),
                    tracker = get()
                )
            }
            // TormeRiaViewModel, MeasurementViewModel and ReproductiveHealthViewModel take the
            // same ten dependencies. Arguments are passed by name, so the different argument order
            // in ReproductiveHealthViewModel has no effect.
            factory {
                TormeRiaViewModel(
                    userProfileRepository = get(),
                    periodRepository = get(),
                    pregnancyRepository = get(),
                    settingsRepository = get(),
                    notesEventRepository = get(),
                    passcodeLockRepository = get(),
                    temperatureRepository = get(),
                    sharedPreferences = get(Qualifiers.qualifier()),
                    client = get(),
                    tracker = get()
                )
            }
            factory {
                MeasurementViewModel(
                    userProfileRepository = get(),
                    periodRepository = get(),
                    pregnancyRepository = get(),
                    settingsRepository = get(),
                    notesEventRepository = get(),
                    passcodeLockRepository = get(),
                    temperatureRepository = get(),
                    sharedPreferences = get(Qualifiers.qualifier()),
                    client = get(),
                    tracker = get()
                )
            }
            factory {
                ReproductiveHealthViewModel(
                    userProfileRepository = get(),
                    periodRepository = get(),
                    pregnancyRepository = get(),
                    notesEventRepository = get(),
                    settingsRepository = get(),
                    passcodeLockRepository = get(),
                    temperatureRepository = get(),
                    sharedPreferences = get(Qualifiers.qualifier()),
                    client = get(),
                    tracker = get()
                )
            }
            // Shares the passcode-lock and settings repositories with LockViewModel and
            // TemperatureViewModel. Because those are singles, state one of them writes there is
            // visible to the others.
            factory {
                EncryptionViewModel(
                    passcodeLockRepository = get(),
                    settingsRepository = get(),
                    client = get(),
                    tracker = get()
                )
            }
            // The only view model given the Android context directly. androidContext() supplies
            // the context Koin was started with, not any particular screen.
            factory {
                LockViewModel(
                    context = androidContext(),
                    passcodeLockRepository = get(),
                    settingsRepository = get(),
                    client = get(),
                    tracker = get()
                )
            }
            // Receives the qualified preferences along with the passcode-lock, settings and
            // user-profile repositories. Unlike the three larger view models above, it is not
            // given a TemperatureRepository.
            factory {
                TemperatureViewModel(
                    passcodeLockRepository = get(),
                    settingsRepository = get(),
                    userProfileRepository = get(),
                    sharedPreferences = get(Qualifiers.qualifier()),
                    client = get(),
                    tracker = get()
                )
            }
        }
    }
}
