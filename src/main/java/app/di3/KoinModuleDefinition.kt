/*
 * Builds one object per call from a single function class: each KoinModuleDefinition instance
 * holds a fixed classIndex, and invoke switches on it to pick which type to construct. Most
 * branches build a view model or repository by calling p1.a once per constructor parameter with
 * the wanted class, then casting the result. Two branches also read positional values from p2. A
 * few branches build shared state instead: one guarded by a lock on E7.b_2, one by double-checked
 * locking on FacebookLoginManager, plus a builder chain and two preference stores. The companion
 * object holds one prebuilt instance per index from 0 through 28.
 */
package app.di3

import app.analytics.AnalyticsTracker
import app.auth.AuthRepository
import app.dispatch.ActionDispatcher
import app.initial.InitialViewModel
import app.lambdas.AnonymousUserViewModel
import app.login.FacebookLoginManager
import app.onboarding.LoginViewModel
import app.preferences.CachedPreferences
import app.service.ServiceFactory
import app.ui.ApplicationTracker
import app.ui.onboarding.PreferencesViewModel
import com.fenrolor.cherry.repository.model.userStateJsonAdapterFactory
import com.fenrolor.pdcore.features.device.FenmeTixDataViewModel
import com.fenrolor.pdcore.features.lock.LockViewModel
import com.fenrolor.pdcore.features.temperature.TemperatureViewModel
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.DynamicOffersRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.HeartRateRepository
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.SubscriptionRepository
import com.fenrolor.pdcore.repository.TemperatureRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserLocalDocumentRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.WellnessRepository
import com.fenrolor.pdcore.repository.model.KotlinObjectFactory
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.viewmodel.AnalysisViewModel
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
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
import kotlin.jvm.internal.Lambda
import androidx.security.crypto.EncryptedSharedPreferences
import android.content.SharedPreferences
import org.joda.time.LocalDate

/**
 * Shared body of the dependency definitions; [classIndex] selects which object is built.
 */
class KoinModuleDefinition(@JvmField val classIndex: Int) : Lambda<Any>(2),
    Function2<nb.a_2,
        kb.a_2, Any> {
    /**
     * Takes two arguments, matching both the arity 2 passed to Lambda and the Function2 signature.
     * The return type is Any, so whoever receives the result must treat it as the type the chosen
     * index builds.
     */
    override fun invoke(p1: nb.a_2, p2: kb.a_2): Any {
        // The index is fixed per instance, so one instance always takes the same branch. There is
        // no bounds check: 0 to 27 each have a branch, while 28, a negative value or anything
        // above 28 all fall through to the else branch.
        return when (classIndex) {
            // Arguments are resolved in constructor order, so each lookup's position must match
            // the constructor's parameter list. Every as cast throws if p1.a returns a different
            // type or null, because all the target types are non-null.
            0 -> InitialViewModel(
                p1.a(null, AuthRepository::class, null) as AuthRepository,
                p1.a(
                    null,
                    ApplicationTracker::class,
                    null
                ) as ApplicationTracker,
                p1.a(
                    null,
                    MigrationRepository::class,
                    null
                ) as MigrationRepository,
                p1.a(
                    null,
                    com.fenrolor.pdcore.repository.FirestoreService::class,
                    null
                ) as com.fenrolor.pdcore.repository.FirestoreService,
                p1.a(
                    null,
                    SettingsRepository::class,
                    null
                ) as SettingsRepository
            )
            // The companion field holding index 1 is named pregnancyViewModel, but this branch
            // builds LoginViewModel. Both index 27 and the else branch produce SharedPreferences
            // objects. The lookup here passes only the class, so nothing in this call chooses
            // between them.
            1 -> LoginViewModel(
                p1.a(null, AuthRepository::class, null) as AuthRepository,
                p1.a(
                    null,
                    PregnancyRepository::class,
                    null
                ) as PregnancyRepository,
                p1.a(null, SharedPreferences::class, null) as SharedPreferences,
                p1.a(
                    null,
                    AnalyticsTracker::class,
                    null
                ) as AnalyticsTracker,
                p1.a(
                    null,
                    com.fenrolor.pdcore.repository.FirestoreService::class,
                    null
                ) as com.fenrolor.pdcore.repository.FirestoreService,
                p1.a(
                    null,
                    CacheRepository::class,
                    null
                ) as CacheRepository,
                p1.a(
                    null,
                    FirebaseRemoteConfigRepository::class,
                    null
                ) as FirebaseRemoteConfigRepository
            )
            // Index 2 takes two lookups in constructor order: user info first, then cache.
            2 -> ConsentsViewModel(
                p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository, p1.a(
                    null,
                    CacheRepository::class,
                    null
                ) as CacheRepository
            )
            // Makes eleven lookups, one per constructor parameter in order. Settings comes first
            // here, while branches 4 and 16 take CentralDataSource first. Anyone copying lines
            // between branches must keep each constructor's own order.
            3 -> HomeViewModel(
                p1.a(null, SettingsRepository::class, null) as SettingsRepository,
                p1.a(
                    null,
                    MigrationRepository::class,
                    null
                ) as MigrationRepository,
                p1.a(
                    null,
                    CentralDataSource::class,
                    null
                ) as CentralDataSource, p1.a(
                    null,
                    PeriodRepository::class,
                    null
                ) as PeriodRepository,
                p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository, p1.a(
                    null,
                    CacheRepository::class,
                    null
                ) as CacheRepository,
                p1.a(
                    null,
                    FirebaseRemoteConfigRepository::class,
                    null
                ) as FirebaseRemoteConfigRepository,
                p1.a(
                    null,
                    HeartRateRepository::class,
                    null
                ) as HeartRateRepository, p1.a(
                    null,
                    WellnessRepository::class,
                    null
                ) as WellnessRepository,
                p1.a(
                    null,
                    DeviceRepository::class,
                    null
                ) as DeviceRepository, p1.a(
                    null,
                    TemperatureRepository::class,
                    null
                ) as TemperatureRepository
            )
            // Makes six lookups. UserProfileRepository is requested only here and in branches 16
            // and 19.
            4 -> TormeRiaViewModel(
                p1.a(
                    null,
                    CentralDataSource::class,
                    null
                ) as CentralDataSource,
                p1.a(null, SettingsRepository::class, null) as SettingsRepository,
                p1.a(
                    null,
                    UserProfileRepository::class,
                    null
                ) as UserProfileRepository, p1.a(
                    null,
                    PeriodRepository::class,
                    null
                ) as PeriodRepository,
                p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository, p1.a(
                    null,
                    CacheRepository::class,
                    null
                ) as CacheRepository
            )
            // Makes seven lookups. This branch and branch 12 are the only ones that take both
            // NotesEventRepository and PregnancyRepository.
            5 -> NotesEventViewModel(
                p1.a(
                    null,
                    NotesEventRepository::class,
                    null
                ) as NotesEventRepository,
                p1.a(
                    null,
                    CacheRepository::class,
                    null
                ) as CacheRepository,
                p1.a(
                    null,
                    SettingsRepository::class,
                    null
                ) as SettingsRepository,
                p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository,
                p1.a(
                    null,
                    PeriodRepository::class,
                    null
                ) as PeriodRepository,
                p1.a(
                    null,
                    PregnancyRepository::class,
                    null
                ) as PregnancyRepository,
                p1.a(
                    null,
                    MigrationRepository::class,
                    null
                ) as MigrationRepository
            )
            // Makes three lookups, sharing NotesEventRepository with branches 5 and 12.
            6 -> MeasurementViewModel(
                p1.a(
                    null,
                    SettingsRepository::class,
                    null
                ) as SettingsRepository,
                p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository, p1.a(
                    null,
                    NotesEventRepository::class,
                    null
                ) as NotesEventRepository
            )
            // Makes five lookups in the order data source, user info, migration, period, cache.
            7 -> FullCalendarViewModel(
                p1.a(
                    null,
                    CentralDataSource::class,
                    null
                ) as CentralDataSource,
                p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository,
                p1.a(
                    null,
                    MigrationRepository::class,
                    null
                ) as MigrationRepository, p1.a(
                    null,
                    PeriodRepository::class,
                    null
                ) as PeriodRepository,
                p1.a(null, CacheRepository::class, null) as CacheRepository
            )
            // Unlike the class-based branches, this one requests no class through p1.a. It gets a
            // context from ja.E_2.b(p1) and returns an object derived from a lazily created shared
            // value.
            8 -> {
                val appContext = ja.E_2.b(p1)

                // Lazily builds the shared component once, then asks it for the manager
                (synchronized(E7.b_2::class.java) {
                    // The null check sits inside the lock, so every call for index 8 takes the
                    // lock on the E7.b_2 class, even after the value exists. Two threads can
                    // therefore never both run the creation block.
                    if (E7.b_2.a == null) {
                        val dispatcher = O5.i_2()
                        // getApplicationContext() may return null. The elvis operator then falls
                        // back to the context obtained above, so s.r_2 never receives a null from
                        // this call.
                        dispatcher.b = s.r_2(
                            appContext.getApplicationContext() ?: appContext)
                            // The result of N() is stored in E7.b_2.a. Nothing here clears it, so
                            // later calls skip creation and reuse it.
                            E7.b_2.a = dispatcher.N()
                    }
                    // The block yields E7.b_2.a. Its g field is then cast to F7.c_2 and zza() is
                    // called on it after the lock is released. That result is cast to E7.e_2.
                    E7.b_2.a
                }.g as F7.c_2).zza() as E7.e_2
            }
            // Index 9 builds CachedPreferences rather than a view model. Its second argument is a
            // lookup for ea.L_2, the class that branch 17 constructs.
            9 -> CachedPreferences(
                p1.a(null, SharedPreferences::class, null) as SharedPreferences,
                p1.a(null, ea.L_2::class, null) as ea.L_2
            )
            // Takes SharedPreferences as its single dependency, resolved by class alone like the
            // one in branch 1.
            10 -> PreferencesViewModel(
                p1.a(
                    null,
                    SharedPreferences::class,
                    null
                ) as SharedPreferences
            )
            // Makes five lookups. FirebaseRemoteConfigRepository is requested here and in branches
            // 1, 3 and 19.
            11 -> ReproductiveHealthViewModel(
                p1.a(null, SettingsRepository::class, null) as SettingsRepository,
                p1.a(
                    null,
                    PregnancyRepository::class,
                    null
                ) as PregnancyRepository,
                p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository,
                p1.a(
                    null,
                    FirebaseRemoteConfigRepository::class,
                    null
                ) as FirebaseRemoteConfigRepository,
                p1.a(null, PeriodRepository::class, null) as PeriodRepository
            )
            // Makes seven lookups, the first being ea.L_2. This is the only branch that takes both
            // FirestoreService and PasscodeLockRepository.
            12 -> EncryptionViewModel(
                p1.a(null, ea.L_2::class, null) as ea.L_2, p1.a(
                    null,
                    com.fenrolor.pdcore.repository.FirestoreService::class,
                    null
                ) as com.fenrolor.pdcore.repository.FirestoreService,
                p1.a(null, PeriodRepository::class, null) as PeriodRepository,
                p1.a(
                    null,
                    NotesEventRepository::class,
                    null
                ) as NotesEventRepository,
                p1.a(
                    null,
                    PregnancyRepository::class,
                    null
                ) as PregnancyRepository,
                p1.a(
                    null,
                    SettingsRepository::class,
                    null
                ) as SettingsRepository,
                p1.a(
                    null,
                    PasscodeLockRepository::class,
                    null
                ) as PasscodeLockRepository
            )
            // Its only dependency is PasscodeLockRepository, which it shares with branch 12.
            13 -> LockViewModel(
                p1.a(
                    null,
                    PasscodeLockRepository::class,
                    null
                ) as PasscodeLockRepository
            )
            // ActionDispatcher is requested in this branch and no other.
            14 -> SubscriptionViewModel(
                p1.a(
                    null,
                    SubscriptionRepository::class,
                    null
                ) as SubscriptionRepository,
                p1.a(null, ActionDispatcher::class, null) as ActionDispatcher,
                p1.a(
                    null,
                    PregnancyRepository::class,
                    null
                ) as PregnancyRepository,
                p1.a(null, CacheRepository::class, null) as CacheRepository
            )
            // The first argument comes from p2, not p1. It is read at position 0 with
            // LocalDate::class and passed on without an as cast, unlike the p1 lookups.
            15 -> com.fenrolor.pdcore.viewmodel.UpdatePregnancyViewModel(
                p2.a(0, LocalDate::class),
                p1.a(
                    null,
                    PregnancyRepository::class,
                    null
                ) as PregnancyRepository, p1.a(
                    null,
                    SettingsRepository::class,
                    null
                ) as SettingsRepository
            )
            // Makes six lookups in the order data source, period, settings, user info, profile,
            // cache.
            16 -> AnalysisViewModel(
                p1.a(
                    null,
                    CentralDataSource::class,
                    null
                ) as CentralDataSource, p1.a(
                    null,
                    PeriodRepository::class,
                    null
                ) as PeriodRepository,
                p1.a(null, SettingsRepository::class, null) as SettingsRepository,
                p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository,
                p1.a(
                    null,
                    UserProfileRepository::class,
                    null
                ) as UserProfileRepository, p1.a(
                    null,
                    CacheRepository::class,
                    null
                ) as CacheRepository
            )
            // Constructs a new ea.L_2 on every call instead of looking anything up. The field for
            // index 17 is named moshiSingleton, yet nothing in this branch caches the result.
            17 -> {
                val builder = B5.g_2(3)
                // Registrations go in as written: h, f, h, h. Moving a line changes the order in
                // which the builder receives them.
                builder.h(userStateJsonAdapterFactory())
                builder.f(LocalDateAdapter())
                builder.h(KotlinObjectFactory())
                builder.h(ea.f_2(5))
                // The builder reaches the ea.L_2 constructor only after all four registrations, so
                // everything added above is already in place when it is built.
                ea.L_2(builder)
            }
            18 -> {
                // Position 0 of p2 is read as a Pair and position 1 as a LocalDate, and they go
                // third and fourth after the two repositories. Branch 15 reads its LocalDate at
                // position 0 instead, so the two definitions expect different positional layouts.
                com.fenrolor.pdcore.viewmodel.UpdatePeriodViewModel(
                    p1.a(null, PeriodRepository::class, null) as PeriodRepository,
                    p1.a(null, SettingsRepository::class, null) as SettingsRepository,
                    p2.a(0, Pair::class),
                    p2.a(1, LocalDate::class)
                )
            }
            // Makes three lookups: cache, profile, remote config.
            19 -> PdReportViewModel(
                p1.a(null, CacheRepository::class, null) as CacheRepository, p1.a(
                    null,
                    UserProfileRepository::class,
                    null
                ) as UserProfileRepository,
                p1.a(
                    null,
                    FirebaseRemoteConfigRepository::class,
                    null
                ) as FirebaseRemoteConfigRepository
            )
            // DeviceRepository is shared with branches 3 and 22. UserLocalDocumentRepository is
            // requested only here.
            20 -> DeviceViewModel(
                p1.a(
                    null,
                    DeviceRepository::class,
                    null
                ) as DeviceRepository,
                p1.a(
                    null,
                    UserLocalDocumentRepository::class,
                    null
                ) as UserLocalDocumentRepository
            )
            // TemperatureRepository is requested here and in branch 3.
            21 -> TemperatureViewModel(
                p1.a(
                    null,
                    TemperatureRepository::class,
                    null
                ) as TemperatureRepository,
                p1.a(
                    null,
                    CentralDataSource::class,
                    null
                ) as CentralDataSource
            )
            // Makes four lookups: wellness, heart rate, user info, device. Wellness and heart rate
            // are also requested by branch 3 and nowhere else.
            22 -> FenmeTixDataViewModel(
                p1.a(
                    null,
                    WellnessRepository::class,
                    null
                ) as WellnessRepository,
                p1.a(
                    null,
                    HeartRateRepository::class,
                    null
                ) as HeartRateRepository, p1.a(
                    null,
                    UserInfoRepository::class,
                    null
                ) as UserInfoRepository,
                p1.a(
                    null,
                    DeviceRepository::class,
                    null
                ) as DeviceRepository
            )
            // This branch sits under the field userStateViewModel but builds
            // AnonymousUserViewModel. Its only dependency is AuthRepository, which branches 0 and
            // 1 also take as their first argument.
            23 -> AnonymousUserViewModel(
                p1.a(
                    null,
                    AuthRepository::class,
                    null
                ) as AuthRepository
            )
            // Makes two lookups: the offers repository, then cache.
            24 -> DynamicOfferViewModel(
                p1.a(
                    null,
                    DynamicOffersRepository::class,
                    null
                ) as DynamicOffersRepository,
                p1.a(null, CacheRepository::class, null) as CacheRepository
            )
            // Construction is left entirely to ServiceFactory.create(); neither p1 nor p2 is used.
            25 -> ServiceFactory.create()
            26 -> {
                // Reads the lock object, then uses double-checked locking. The outer check skips
                // synchronizing once instance is set. The inner check stops a thread that was
                // waiting on the lock from creating a second FacebookLoginManager.
                val fb = FacebookLoginManager.lock

                // Creates the shared instance on first use
                if (FacebookLoginManager.instance == null) {
                    synchronized(fb) {
                        if (FacebookLoginManager.instance == null) {
                            FacebookLoginManager.instance = FacebookLoginManager()
                        }
                    }
                }
                // The elvis throw is reached only if instance is null at this read, even though
                // the block above assigns it whenever it was null.
                FacebookLoginManager.instance
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property instance has not been initialized")
            }
            27 -> {
                // This branch and the else branch both call ja.E_2.c(p1), while branch 8 calls
                // ja.E_2.b(p1).
                val context = ja.E_2.c(p1)
                // Mode 0 is Context.MODE_PRIVATE. The file name is the package name plus
                // "_preferences", so package a.b gives a.b_preferences, the name Android uses for
                // default shared preferences.
                context.getSharedPreferences(
                    context.packageName + "_preferences", 0)
            }
            else -> EncryptedSharedPreferences.a(
                    n2.d_2.a(n2.d_2.a),
                    ja.E_2.c(p1)) as EncryptedSharedPreferences
        }
    }

    /**
     * Holds one prebuilt instance per index from 0 to 28. All of them share the invoke above and
     * differ only in classIndex, so adding a type needs both a new when branch and a field with an
     * unused index.
     */
    companion object {
        /**
         * Index 28 has no branch of its own and is served by the else branch's
         * EncryptedSharedPreferences.a call.
         */
        @JvmField
        val encryptedPreferences =
            KoinModuleDefinition(28)

        /**
         * Index 27 returns the private preferences file named after the package.
         */
        @JvmField
        val appPreferences =
            KoinModuleDefinition(27)
        /**
         * Index 26 returns the shared FacebookLoginManager, created on first use.
         */
        @JvmField
        val sessionSingleton =
            KoinModuleDefinition(26)

        /**
         * Index 25 returns whatever ServiceFactory.create() produces.
         */
        @JvmField
        val serviceFactory =
            KoinModuleDefinition(25)

        @JvmField
        val dynamicOfferViewModel =
            KoinModuleDefinition(24)

        /**
         * This field is named userStateViewModel, but index 23 builds AnonymousUserViewModel.
         */
        @JvmField
        val userStateViewModel =
            KoinModuleDefinition(23)
        @JvmField
        val fenmeTixDataViewModel =
            KoinModuleDefinition(22)

        @JvmField
        val temperatureViewModel =
            KoinModuleDefinition(21)

        @JvmField
        val deviceViewModel =
            KoinModuleDefinition(20)
        @JvmField
        val pdReportViewModel =
            KoinModuleDefinition(19)

        /**
         * Index 18 mixes two p1 lookups with two positional values from p2.
         */
        @JvmField
        val updatePeriodViewModel =
            KoinModuleDefinition(18)

        /**
         * Despite the name, index 17 builds a new ea.L_2 on each invoke.
         */
        @JvmField
        val moshiSingleton =
            KoinModuleDefinition(17)
        @JvmField
        val analysisViewModel =
            KoinModuleDefinition(16)

        /**
         * Index 15 reads one positional LocalDate from p2 at position 0.
         */
        @JvmField
        val updatePregnancyViewModel =
            KoinModuleDefinition(15)

        @JvmField
        val subscriptionViewModel =
            KoinModuleDefinition(14)
        @JvmField
        val lockViewModel =
            KoinModuleDefinition(13)

        @JvmField
        val encryptionViewModel =
            KoinModuleDefinition(12)

        @JvmField
        val reproductiveHealthViewModel =
            KoinModuleDefinition(11)

        @JvmField
        val preferencesViewModel =
            KoinModuleDefinition(10)
        /**
         * Index 9 builds CachedPreferences, not a view model.
         */
        @JvmField
        val cachedPreferencesViewModel =
            KoinModuleDefinition(9)

        /**
         * Index 8 returns the E7.e_2 obtained through the lock-guarded shared value.
         */
        @JvmField
        val keyStoreSingleton =
            KoinModuleDefinition(8)

        @JvmField
        val fullCalendarViewModel =
            KoinModuleDefinition(7)

        @JvmField
        val measurementViewModel =
            KoinModuleDefinition(6)

        @JvmField
        val notesEventViewModel =
            KoinModuleDefinition(5)

        @JvmField
        val tormeRiaViewModel =
            KoinModuleDefinition(4)

        @JvmField
        val homeViewModel =
            KoinModuleDefinition(3)
        @JvmField
        val consentsViewModel =
            KoinModuleDefinition(2)
        /**
         * This field is named pregnancyViewModel, but index 1 builds LoginViewModel.
         */
        @JvmField
        val pregnancyViewModel =
            KoinModuleDefinition(1)
        /**
         * This field is named syncViewModel, but index 0 builds InitialViewModel.
         */
        @JvmField
        val syncViewModel =
            KoinModuleDefinition(0)
    }
}
