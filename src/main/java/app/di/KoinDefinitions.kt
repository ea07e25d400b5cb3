/*
 * Supplies Koin `Definition` lambdas that Koin runs to build each dependency, where every `get()`
 * resolves a constructor argument by type from the same container. Resolution happens when an
 * instance is created, so any requested type that has not been registered fails at that point.
 * Data sources and Firebase handles feed the repositories and view models built here. The billing
 * definition links the subscription repository and the billing connection to each other.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.analytics.AnalyticsTracker
import app.bundle.ui.ContentBundleViewModel
//import app.cache.AppCacheBuilder
//import app.cache.AppCacheManager
import app.coach.CoachViewModel
import app.confirmation.ConfirmationViewModel
import app.ui.animation.ContentPageViewModel
import app.content.firebase.ContentSource
import app.content.firebase.InsightsDataSource
import app.content.program.ProgramViewModel
import app.exercises.ExercisesViewModel
import app.insights.InsightsViewModel
import app.playback.ContentViewModel
import app.prefs.PreferencesStore
import app.support.BillingConnectionImpl
//import app.support.Preconditions
import app.ui.animation.ContentHomeViewModel
import app.video.args.VideoViewModel
import com.fenrolor.pdcore.repository.SubscriptionRepository
import com.fenrolor.pdcore.repository.SubscriptionRepositoryImpl
import com.fenrolor.pdcore.viewmodel.ForYouViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Koin definitions that create the app's dependencies.
 */
object KoinDefinitions {

    // Repository dependencies
    val contentSourceFactory : Definition<ContentSource> = {
        ContentSource(supportedLanguages, get(), get(), get())
    }
    /**
     * Unlike `ContentSource`, which takes three resolved arguments, this source receives
     * `supportedLanguages` plus only two.
     */
    val insightsDataSourceFactory : Definition<InsightsDataSource> = {
        InsightsDataSource(supportedLanguages, get(), get())
    }

    /**
     * This definition constructs a new AnalyticsTracker from five resolved dependencies.
     */
    val analyticsTrackerFactory : Definition<AnalyticsTracker> = { AnalyticsTracker(get(), get(), get(), get(), get()) }

    // ViewModels
    val programViewModelFactory : Definition<ProgramViewModel> = {
        ProgramViewModel(
            contentRepository = get()
        )
    }
    /**
     * Named arguments tie each resolved value to its parameter, so reordering the view model's
     * constructor does not change the wiring. The same holds for the view model definitions that
     * follow.
     */
    val exercisesViewModelFactory : Definition<ExercisesViewModel> = {
        ExercisesViewModel(
            contentRepository = get()
        )
    }
    val videoViewModelFactory : Definition<VideoViewModel> = {
        VideoViewModel(
            contentRepository = get()
        )
    }
    val contentViewModelFactory : Definition<ContentViewModel> = {
        ContentViewModel(
            contentRepository = get()
        )
    }
    val coachViewModelFactory : Definition<CoachViewModel> = {
        CoachViewModel(
            repository = get()
        )
    }
    val contentBundleViewModelFactory : Definition<ContentBundleViewModel> = {
        ContentBundleViewModel(contentRepository = get())
    }
    /**
     * Both repositories are resolved separately by their declared parameter types.
     */
    val insightsViewModelFactory : Definition<InsightsViewModel> = {
        InsightsViewModel(
            insightsRepository = get(),
            contentRepository = get()
        )
    }
    /**
     * `getInstance()` returns the SDK's default instance tied to the default Firebase app, so
     * repeated resolution yields the same object.
     */
    val firebaseAuthFactory : Definition<FirebaseAuth> = { FirebaseAuth.getInstance() }
    /**
     * Like the auth handle, this comes from the default Firebase app rather than a new client.
     */
    val firestoreFactory : Definition<FirebaseFirestore> = { FirebaseFirestore.getInstance() }
    val contentHomeViewModelFactory : Definition<ContentHomeViewModel> = { ContentHomeViewModel(contentRepository = get()) }
    val contentPageViewModelFactory : Definition<ContentPageViewModel> = { ContentPageViewModel(contentRepository = get()) }
    val confirmationViewModelFactory : Definition<ConfirmationViewModel> = { ConfirmationViewModel(repository = get()) }

    /**
     * `PreferencesStore` takes a single dependency, and the constructor's parameter type decides
     * which registered binding is used.
     */
    val preferencesStoreFactory : Definition<PreferencesStore> = { PreferencesStore(get())
    }

    /**
     * This needs `androidContext()` to have been set when Koin starts, or creation fails.
     * `MODE_PRIVATE` keeps the `content_prefs` file readable only by this app.
     */
    val contentPreferencesFactory : Definition<SharedPreferences> =
        { androidContext().getSharedPreferences("content_prefs", Context.MODE_PRIVATE) }

    /**
     * Marked `internal`, this definition is visible only within its compilation module. It
     * resolves four collaborators.
     */
    internal val subscriptionViewModelFactory : Definition<SubscriptionViewModel> = {
        SubscriptionViewModel(
            subscriptionRepository = get(),
            billingClient = get(),
            pregnancyRepository = get(),
            cacheRepository = get()
        )
    }

    /**
     * Requests for the `SubscriptionRepository` interface are satisfied with
     * `SubscriptionRepositoryImpl`.
     */
    val subscriptionRepositoryFactory : Definition<SubscriptionRepository> = {
        SubscriptionRepositoryImpl(commandsService = get())
    }

    /**
     * The repository is resolved once into a local so that the same instance goes to the
     * constructor and to `setup`.
     */
    val billingManagerFactory : Definition<BillingConnectionImpl> = {
        val repository = get<SubscriptionRepository>()
        BillingConnectionImpl(
            androidContext(),
            repository
        ).apply {
            // `setup` runs only after the connection exists, giving the repository a reference
            // back to it. `apply` then returns the connection itself as the definition's result.
            repository.setup(this)
        }
    }

    // A builder may be built only once
//    val pregnancyViewModelFactory : Definition<AppCacheManager> = {
//        val builder = AppCacheBuilder(get())
//        Preconditions.checkState(!builder.built)
//        builder.built = true
//        AppCacheManager(builder)
//    }

    val forYouViewModelFactory : Definition<ForYouViewModel> = {
        ForYouViewModel(
            centralDataSource = get(),
            userProfileRepository = get()
        )
    }
}
