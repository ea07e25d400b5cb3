/*
 * Builds the app's Koin dependency graph as two module values, each a set of definitions keyed by
 * type. Every definition except one hands its scope and call parameters to a helper on
 * KoinDefinitions. Koin runs a definition's lambda when its type is requested, so those helpers
 * can call get() for dependencies registered in either module.
 */
package app.di

import android.content.SharedPreferences
import com.android.billingclient.api.BillingClient
import app.analytics.AnalyticsTracker
import app.bundle.ui.ContentBundleViewModel
import app.coach.CoachViewModel
import app.confirmation.ConfirmationViewModel
import app.content.firebase.ContentSource
import app.content.firebase.InsightsDataSource
import app.content.program.ProgramViewModel
import app.exercises.ExercisesViewModel
import app.insights.InsightsViewModel
import app.network.NetworkClient
import app.playback.ContentViewModel
import app.prefs.PreferencesStore
import app.ui.animation.ContentHomeViewModel
import app.ui.animation.ContentPageViewModel
import app.video.args.VideoViewModel
import com.fenrolor.pdcore.repository.SubscriptionRepository
import com.fenrolor.pdcore.viewmodel.ForYouViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.dsl.module

/**
 * Koin modules: singletons for preferences, repositories and Firebase services,
 * factories for the network client and view models.
 */
object AppModules {

    val coreModule = module {
        // A single lambda runs at most once per started Koin container, by default on first lookup
        // rather than at startup, and every later lookup of SharedPreferences returns that same
        // object.
        single<SharedPreferences> { KoinDefinitions.contentPreferencesFactory(this, it) }
        single<PreferencesStore> { KoinDefinitions.preferencesStoreFactory(this, it) }
        single<ContentSource> { KoinDefinitions.contentSourceFactory(this, it) }
        single<InsightsDataSource> { KoinDefinitions.insightsDataSourceFactory(this, it) }
        single<SubscriptionRepository> { KoinDefinitions.subscriptionRepositoryFactory(this, it) }
        // The instance is registered and looked up as BillingClient, whatever the helper's name
        // suggests.
        single<BillingClient> { KoinDefinitions.billingManagerFactory(this, it) }
        // Each get() or inject() builds a new instance, so view models and the network client
        // share no state between callers. Callers resolve by the type in angle brackets, not by
        // the helper function's name.
//        factory<NetworkClient> { KoinDefinitions.pregnancyViewModelFactory(this, it) }
        factory<ContentHomeViewModel> { KoinDefinitions.contentHomeViewModelFactory(this, it) }
        factory<ContentPageViewModel> { KoinDefinitions.contentPageViewModelFactory(this, it) }
        factory<ProgramViewModel> { KoinDefinitions.programViewModelFactory(this, it) }
        factory<ExercisesViewModel> { KoinDefinitions.exercisesViewModelFactory(this, it) }
        factory<VideoViewModel> { KoinDefinitions.videoViewModelFactory(this, it) }
        factory<ContentViewModel> { KoinDefinitions.contentViewModelFactory(this, it) }
        factory<CoachViewModel> { KoinDefinitions.coachViewModelFactory(this, it) }
        factory<ContentBundleViewModel> { KoinDefinitions.contentBundleViewModelFactory(this, it) }
        factory<InsightsViewModel> { KoinDefinitions.insightsViewModelFactory(this, it) }
        // Built inline instead of through KoinDefinitions; get() infers the wanted type from the
        // constructor's parameter and must find a matching definition, or Koin throws when this
        // view model is requested.
        factory<app.content.BundleStateViewModel> { app.content.BundleStateViewModel(get()) }
        factory<ConfirmationViewModel> { KoinDefinitions.confirmationViewModelFactory(this, it) }
        factory<ForYouViewModel> { KoinDefinitions.forYouViewModelFactory(this, it) }
        factory<SubscriptionViewModel> { KoinDefinitions.subscriptionViewModelFactory(this, it) }
    }

    /**
     * Koin merges the definitions of every module it is given, so a helper in coreModule can get()
     * FirebaseAuth or FirebaseFirestore only if firebaseModule is loaded as well.
     */
    val firebaseModule = module {
        single<FirebaseAuth> { KoinDefinitions.firebaseAuthFactory(this, it) }
        single<FirebaseFirestore> { KoinDefinitions.firestoreFactory(this, it) }
        // AnalyticsTracker is also a single, so every caller shares one tracker for the life of
        // the container.
        single<AnalyticsTracker> { KoinDefinitions.analyticsTrackerFactory(this, it) }
    }
}
