/*
 * Builds the application's objects for a dependency scope. Each AppDefinitions value holds an
 * index, and invoking it with a scope constructs the object for that index. Most branches get each
 * constructor argument by calling a on the scope with the KClass of the wanted type and casting
 * the result. Several branches request types that other branches construct, such as
 * FirestoreService, CommandsService and UserInfoRepository. The companion object keeps one ready
 * instance for each index from 0 to 29.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences

import app.analytics.AnalyticsTracker
import app.auth.CommandSource
import app.auth.CommandSourceImpl
import app.altavik.CycleNotificationViewModel
import app.init.ApplicationController
import app.network.auth.AuthApi
import app.network.auth.MigrationApi
import app.network.retrofit
import app.di.Qualifiers
import app.ui.ApplicationTracker

import c3.c_2

import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.CentralDataSourceImpl
import com.fenrolor.pdcore.repository.CommandsService
import com.fenrolor.pdcore.repository.CommandsServiceImpl
import com.fenrolor.pdcore.repository.DeviceRepositoryImpl
import com.fenrolor.pdcore.repository.DynamicOffersRepositoryImpl
import com.fenrolor.pdcore.repository.FirebaseDatabaseService
import com.fenrolor.pdcore.repository.FirebaseDatabaseServiceImpl
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepositoryImpl
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.HeartRateRepositoryImpl
import com.fenrolor.pdcore.repository.MigrationRepositoryImpl
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepositoryImpl
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.fenrolor.pdcore.repository.SequenceOfferResolverImpl
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.SettingsRepositoryImpl
import com.fenrolor.pdcore.repository.SubscriptionRepository
import com.fenrolor.pdcore.repository.SubscriptionRepositoryImpl
import com.fenrolor.pdcore.repository.TemperatureRepositoryImpl
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserInfoRepositoryImpl
import com.fenrolor.pdcore.repository.UserLocalDocumentRepositoryImpl
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.UserProfileRepositoryImpl
import com.fenrolor.pdcore.repository.WellnessRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import ea.L_2

import F8.f_2

import ja.E_2

/**
 * Dependency definitions; [index] selects which object is built from the scope.
 */
class AppDefinitions(@JvmField val index: Int) : Function2<nb.a_2, kb.a_2, Any> {

    /**
     * The object is returned as Any, so callers must cast it to the type they expect. Every as
     * cast here throws ClassCastException if the scope returns an object of another type, and a
     * null result also fails because each target type is non-null.
     */
    override fun invoke(scope: nb.a_2, hold: kb.a_2): Any =
        when (index) {
            // Returns the contentResolver property of whatever E_2.c gives for the scope, rather
            // than constructing an object.
            0 -> E_2.c(scope).contentResolver
            // The auth and migration branches have the same shape. Each calls retrofit on the
            // scope's L_2 instance with a URL string, then calls e with the API interface's Java
            // class. Only the string and the interface differ.
            1 -> (scope.a(null, L_2::class, null) as L_2).retrofit("https://api-io.vendor.example/auth-ms/")
                .e(AuthApi::class.java)
            2 -> (scope.a(null, L_2::class, null) as L_2).retrofit("https://api.vendor.example/pd-ms/api/v2/")
                .e(MigrationApi::class.java)

            // CommandsServiceImpl here and FirebaseDatabaseServiceImpl at index 7 take the same
            // two arguments in the same order, FirebaseAuth then f_2.
            3 -> CommandsServiceImpl(
                scope.a(null, FirebaseAuth::class, null) as FirebaseAuth,
                scope.a(null, f_2::class, null) as f_2
            )
            // Requests CacheRepository, the interface whose implementation index 13 constructs
            // from the qualified SharedPreferences.
            4 -> SequenceOfferResolverImpl(scope.a(null, CacheRepository::class, null) as CacheRepository)
            // UserProfileRepositoryImpl at index 11 in turn requests UserInfoRepository, so
            // lookups can chain through this type.
            5 -> UserInfoRepositoryImpl(
                scope.a(null, FirestoreService::class, null) as FirestoreService,
                scope.a(null, FirebaseDatabaseService::class, null) as FirebaseDatabaseService,
                scope.a(null, L_2::class, null) as L_2
            )
            6 -> UserLocalDocumentRepositoryImpl(scope.a(null, FirestoreService::class, null) as FirestoreService)

            7 -> FirebaseDatabaseServiceImpl(
                scope.a(null, FirebaseAuth::class, null) as FirebaseAuth,
                scope.a(null, f_2::class, null) as f_2
            )
            // Five collaborators, passed in constructor order, including CommandSource (built as
            // CommandSourceImpl at index 14) and UserProfileRepository (index 11).
            8 -> AnalyticsTracker(
                scope.a(null, FirebaseAnalytics::class, null) as FirebaseAnalytics,
                scope.a(null, FirebaseAuth::class, null) as FirebaseAuth,
                scope.a(null, SettingsRepository::class, null) as SettingsRepository,
                scope.a(null, CommandSource::class, null) as CommandSource,
                scope.a(null, UserProfileRepository::class, null) as UserProfileRepository
            )
            // The only branch that constructs FirestoreServiceImpl, the type that most repository
            // branches below request. It needs both FirebaseAuth and FirebaseFirestore.
            9 -> FirestoreServiceImpl(
                scope.a(null, FirebaseAuth::class, null) as FirebaseAuth,
                scope.a(null, FirebaseFirestore::class, null) as FirebaseFirestore
            )
            // The only constructor call here that takes no arguments.
            10 -> FirebaseRemoteConfigRepositoryImpl()
            11 -> UserProfileRepositoryImpl(
                scope.a(null, FirebaseDatabaseService::class, null) as FirebaseDatabaseService,
                scope.a(null, UserInfoRepository::class, null) as UserInfoRepository,
                scope.a(null, L_2::class, null) as L_2
            )
            // Like indexes 14 and 21, this branch requests CommandsService.
            12 -> SettingsRepositoryImpl(
                scope.a(null, FirestoreService::class, null) as FirestoreService,
                scope.a(null, CommandsService::class, null) as CommandsService
            )
            // The only lookup with a non-null third argument. Index 18 requests SharedPreferences
            // with null in that slot, so the two requests differ only by
            // Qualifiers.cachePreferences().
            13 -> CacheRepositoryImpl(
                scope.a(null, SharedPreferences::class, Qualifiers.cachePreferences()) as SharedPreferences
            )
            14 -> CommandSourceImpl(scope.a(null, CommandsService::class, null) as CommandsService)
            15 -> PregnancyRepositoryImpl(
                scope.a(null, FirestoreService::class, null) as FirestoreService,
                scope.a(null, FirebaseFirestore::class, null) as FirebaseFirestore,
                scope.a(null, L_2::class, null) as L_2
            )
            16 -> {
                // Dependencies are resolved in this order, then passed in the constructor's order.
                val periodRepository = scope.a(null, PeriodRepository::class, null) as PeriodRepository
                val userInfoRepository = scope.a(null, UserInfoRepository::class, null) as UserInfoRepository
                val firestoreService = scope.a(null, FirestoreService::class, null) as FirestoreService
                val firestore = scope.a(null, FirebaseFirestore::class, null) as FirebaseFirestore
                val apiClient = scope.a(null, L_2::class, null) as L_2
                val databaseService =
                    scope.a(null, FirebaseDatabaseService::class, null) as FirebaseDatabaseService
                // For example, FirebaseDatabaseService is fetched sixth but passed fourth, and
                // FirebaseFirestore is fetched fourth but passed fifth. All six types differ, so a
                // swapped argument fails to compile instead of slipping through.
                MigrationRepositoryImpl(
                    periodRepository, userInfoRepository, firestoreService, databaseService, firestore, apiClient
                )
            }
            // Casts the E_2.b result to ApplicationController, whereas index 27 passes the same
            // call's result straight to ApplicationTracker without a cast.
            17 -> E_2.b(scope) as ApplicationController
            // Takes the unqualified SharedPreferences and a Context alongside FirestoreService.
            18 -> PasscodeLockRepositoryImpl(
                scope.a(null, FirestoreService::class, null) as FirestoreService,
                scope.a(null, SharedPreferences::class, null) as SharedPreferences,
                scope.a(null, Context::class, null) as Context
            )
            // Wraps PasscodeLockRepository, the interface whose implementation index 18
            // constructs.
            19 -> ApplicationLifecycleCallback(
                scope.a(null, PasscodeLockRepository::class, null) as PasscodeLockRepository
            )
            // The result is the c_2 instance, not the repository. The repository is fetched first
            // because the c_2 constructor needs it, and setup is then called on that same
            // repository instance.
            20 -> {
                val subscriptionRepository =
                    scope.a(null, SubscriptionRepository::class, null) as SubscriptionRepository
                // E_2.c(scope) is the same call that index 0 uses to reach contentResolver.
                val billingClient = c_2(E_2.c(scope), subscriptionRepository)
                // The repository is given the client before it is handed out.
                subscriptionRepository.setup(billingClient)
                // Because setup runs before this line, an exception from setup propagates out of
                // invoke and no c_2 is returned.
                billingClient
            }
            // SubscriptionRepositoryImpl takes only CommandsService. Index 20 requests the
            // SubscriptionRepository interface separately.
            21 -> SubscriptionRepositoryImpl(scope.a(null, CommandsService::class, null) as CommandsService)
            // The widest dependency list here, with eight arguments. The else branch requests
            // CentralDataSource, the interface built here.
            22 -> CentralDataSourceImpl(
                scope.a(null, Context::class, null) as Context,
                scope.a(null, SettingsRepository::class, null) as SettingsRepository,
                scope.a(null, FirestoreService::class, null) as FirestoreService,
                scope.a(null, UserInfoRepository::class, null) as UserInfoRepository,
                scope.a(null, PeriodRepository::class, null) as PeriodRepository,
                scope.a(null, NotesEventRepository::class, null) as NotesEventRepository,
                scope.a(null, PregnancyRepository::class, null) as PregnancyRepository,
                scope.a(null, FirebaseRemoteConfigRepository::class, null) as FirebaseRemoteConfigRepository
            )
            // Indexes 6 and 23 to 26 share one shape: a single FirestoreService argument.
            23 -> DeviceRepositoryImpl(scope.a(null, FirestoreService::class, null) as FirestoreService)
            24 -> TemperatureRepositoryImpl(scope.a(null, FirestoreService::class, null) as FirestoreService)
            25 -> WellnessRepositoryImpl(scope.a(null, FirestoreService::class, null) as FirestoreService)
            26 -> HeartRateRepositoryImpl(scope.a(null, FirestoreService::class, null) as FirestoreService)
            // Passes the E_2.b result without casting it, unlike index 17.
            27 -> ApplicationTracker(E_2.b(scope))
            // The only consumer of FirebaseDatabaseService that takes nothing else.
            28 -> DynamicOffersRepositoryImpl(
                scope.a(null, FirebaseDatabaseService::class, null) as FirebaseDatabaseService
            )

            else -> CycleNotificationViewModel(
                scope.a(null, CentralDataSource::class, null) as CentralDataSource,
                scope.a(null, SettingsRepository::class, null) as SettingsRepository,
                scope.a(null, UserInfoRepository::class, null) as UserInfoRepository
            )
        }

    companion object {
        @JvmField val contentResolver = AppDefinitions(0)
        @JvmField val authApi = AppDefinitions(1)
        @JvmField val pdApi = AppDefinitions(2)
        @JvmField val commandsService = AppDefinitions(3)
        @JvmField val sequenceOfferResolver = AppDefinitions(4)
        @JvmField val userInfoRepository = AppDefinitions(5)
        @JvmField val userLocalDocumentRepository = AppDefinitions(6)
        @JvmField val firebaseDatabaseService = AppDefinitions(7)
        @JvmField val analyticsTracker = AppDefinitions(8)
        @JvmField val firestoreService = AppDefinitions(9)
        @JvmField val firebaseRemoteConfigRepository = AppDefinitions(10)
        @JvmField val userProfileRepository = AppDefinitions(11)
        @JvmField val settingsRepository = AppDefinitions(12)
        @JvmField val cacheRepository = AppDefinitions(13)
        /**
         * Index 14 builds CommandSourceImpl, which AnalyticsTracker at index 8 requests as
         * CommandSource.
         */
        @JvmField val commandsWrapper = AppDefinitions(14)
        @JvmField val pregnancyRepository = AppDefinitions(15)
        @JvmField val migrationRepository = AppDefinitions(16)
        @JvmField val applicationController = AppDefinitions(17)
        @JvmField val passcodeLockRepository = AppDefinitions(18)
        @JvmField val applicationLifecycleCallback = AppDefinitions(19)
        /**
         * Index 20 returns the c_2 instance after setup has been called on the subscription
         * repository.
         */
        @JvmField val billingClient = AppDefinitions(20)
        @JvmField val subscriptionRepository = AppDefinitions(21)
        @JvmField val centralDataSource = AppDefinitions(22)
        @JvmField val deviceRepository = AppDefinitions(23)
        @JvmField val temperatureRepository = AppDefinitions(24)
        @JvmField val wellnessRepository = AppDefinitions(25)
        @JvmField val heartRateRepository = AppDefinitions(26)
        @JvmField val applicationTracker = AppDefinitions(27)
        @JvmField val dynamicOffersRepository = AppDefinitions(28)
        /**
         * Index 29 has no case label of its own, so invoke reaches the else branch and builds
         * CycleNotificationViewModel from three scope lookups. Any index outside 0 to 28 does the
         * same.
         */
        @JvmField val mainViewModel = AppDefinitions(29)
    }
}
