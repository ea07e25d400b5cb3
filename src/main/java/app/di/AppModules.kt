package app.di

import android.content.SharedPreferences
import app.actions.ActionDispatcher
import app.analytics.AnalyticsTracker
import app.bundle.ui.ContentBundleViewModel
import app.coach.CoachViewModel
import app.confirmation.ConfirmationViewModel2
import app.content.firebase.ContentSource
import app.content.firebase.InsightsDataSource
import app.content.program.ProgramViewModel
import app.exercises.ExercisesViewModel
import app.insights.InsightsViewModel
import app.network.NetworkClient
import app.playback.ContentViewModel
import app.prefs.PreferencesStore
import app.ui.animation.ContentHomeViewModel
import app.ui.animation.ForYouViewModel2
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
        // A single is created lazily on first request and then reused for the life of the Koin
        // container. `this` is the resolving scope, which the helpers use to fetch their own
        // dependencies.
        single<SharedPreferences> { KoinDefinitions.sharedPreferencesFactory(this) }
        single<PreferencesStore> { KoinDefinitions.preferencesStoreFactory(this) }
        single<ContentSource> { KoinDefinitions.languageRepositoryFactory(this) }
        single<InsightsDataSource> { KoinDefinitions.localStoreFactory(this) }
        single<SubscriptionRepository> { KoinDefinitions.subscriptionRepositoryFactory(this) }
        single<ActionDispatcher> { KoinDefinitions.billingManagerFactory(this) }
        // Each get() or inject() builds a new instance, so view models and the network client
        // share no state between callers. Callers resolve by the type in angle brackets, not by
        // the helper function's name.
        factory<NetworkClient> { KoinDefinitions.pregnancyViewModelFactory(this) }
        factory<ContentHomeViewModel> { KoinDefinitions.cacheRepositoryFactory(this) }
        factory<ForYouViewModel2> { KoinDefinitions.firebaseAuthFactory(this) }
        factory<ProgramViewModel> { KoinDefinitions.repositoryFactory(this) }
        factory<ExercisesViewModel> { KoinDefinitions.progressFactory(this) }
        factory<VideoViewModel> { KoinDefinitions.questionnaireFactory(this) }
        factory<ContentViewModel> { KoinDefinitions.appointmentFactory(this) }
        factory<CoachViewModel> { KoinDefinitions.notificationFactory(this) }
        factory<ContentBundleViewModel> { KoinDefinitions.profileFactory(this) }
        factory<InsightsViewModel> { KoinDefinitions.ownershipFactory(this) }
        factory<ConfirmationViewModel2> { KoinDefinitions.forYouFactory(this) }
        factory<ForYouViewModel> { KoinDefinitions.forYouViewModelFactory(this) }
        factory<SubscriptionViewModel> { KoinDefinitions.subscriptionViewModelFactory(this) }
    }

    /**
     * Definitions are resolved at request time, so types here and in coreModule can depend on each
     * other only if both modules are loaded together.
     */
    val firebaseModule = module {
        single<FirebaseAuth> { KoinDefinitions.firestoreFactory(this) }
        single<FirebaseFirestore> { KoinDefinitions.reminderViewModelFactory(this) }
        single<AnalyticsTracker> { KoinDefinitions.analyticsTrackerFactory(this) }
    }
}
