/*
 * Wires the real period, settings, notes, pregnancy and user repositories over Firebase for a user
 * signed in fresh in each test, then builds CentralDataSourceImpl and the cycle log and calendar
 * view models on it. Periods are saved through TormeRiaViewModel.addFirstPeriod or
 * FullCalendarViewModel's edit mode. They are read back from PeriodRepositoryImpl.getAll, and
 * predictions come from the view model states or CentralDataSourceImpl.getData. Every LiveData is
 * observed forever and the main looper is idled after each action, so posted values arrive before
 * the assertions. Koin is started in setUp and must be stopped after each test.
 */
package com.fenrolor.cherry.ui.main

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.Approach
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import com.fenrolor.pdcore.repository.CentralDataSourceImpl
import com.fenrolor.pdcore.repository.FirebaseDatabaseServiceImpl
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepositoryImpl
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.MigrationRepositoryImpl
import com.fenrolor.pdcore.repository.NotesEventRepositoryImpl
import com.fenrolor.pdcore.repository.PeriodRepositoryImpl
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.fenrolor.pdcore.repository.RemoteConfigApplier
import com.fenrolor.pdcore.repository.ReproductiveData
import com.fenrolor.pdcore.repository.SettingsRepositoryImpl
import com.fenrolor.pdcore.repository.UserInfoRepositoryImpl
import com.fenrolor.pdcore.repository.UserProfileRepositoryImpl
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.subscription.RecordingCommandsService
import com.fenrolor.pdcore.viewmodel.CalendarDataState
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Base64
import java.util.TreeMap
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Periods go in through the cycle log and calendar view models, are stored by PeriodRepositoryImpl
 * in the Firestore stand-in, and come back through CentralDataSourceImpl as predictions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CycleDataFlowTest {

    /**
     * Read once per test instance; every expected date is an offset from it, so the assertions
     * hold on any run date.
     */
    private val today = LocalDate.now()
    /**
     * A getter, so each use fetches the shadow of the current main looper instead of keeping one
     * across tests.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var periods: PeriodRepositoryImpl
    private lateinit var central: CentralDataSourceImpl
    private lateinit var cycleLog: TormeRiaViewModel
    private lateinit var calendar: FullCalendarViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Initialised only when no app exists yet; a second default initializeApp would throw.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // The stand-ins keep their data for the process: each test signs in as a user of its own.
        val uid = "cycle-user-" + System.nanoTime()
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$uid"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestore = FirebaseFirestore.getInstance()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), firestore)
        val databaseService = FirebaseDatabaseServiceImpl(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance())
        // Koin serves the application, Moshi and FirestoreService to any code that looks them up;
        // the same instances are also passed to the constructors below.
        startKoin {
            modules(module {
                single { app }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        periods = PeriodRepositoryImpl(firestoreService, firestore, moshi, "PD 1.0")
        val userInfo = UserInfoRepositoryImpl(firestoreService, databaseService, moshi)
        val settings = SettingsRepositoryImpl(firestoreService, RecordingCommandsService())
        val remoteConfig = FirebaseRemoteConfigRepositoryImpl()
        // Offline the fetch never completes; this applies the values as a completed fetch does.
        RemoteConfigApplier(remoteConfig)(true)
        // Both view models take this one instance, which is why periods saved through the calendar
        // show up in the cycle log state.
        central = CentralDataSourceImpl(
            app, settings, firestoreService, userInfo, periods,
            NotesEventRepositoryImpl(firestoreService, firestore, moshi, "PD 1.0"),
            PregnancyRepositoryImpl(firestoreService, firestore, moshi), remoteConfig
        )
        val cache = CacheRepositoryImpl(app.getSharedPreferences("cycle-test", Context.MODE_PRIVATE))
        cycleLog = TormeRiaViewModel(central, settings, UserProfileRepositoryImpl(databaseService, userInfo, moshi), periods, userInfo, cache)
        val migration = MigrationRepositoryImpl(periods, userInfo, firestoreService, databaseService, firestore, moshi)
        calendar = FullCalendarViewModel(central, userInfo, migration, periods, cache)
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    /**
     * Attaches an observer that is never removed and returns the list it fills. Idling delivers
     * the pending value now, and later emissions keep appending, so callers can read last() after
     * further actions. Each call adds one more observer.
     */
    private fun <T> LiveData<T>.values(): List<T> = mutableListOf<T>().also { values ->
        observeForever { values.add(it) }
        looper.idle()
    }

    /**
     * Takes the newest list delivered after getAll is observed and the looper idled; each call
     * registers a new observer.
     */
    private fun stored(): List<Period> = periods.getAll().values().last()

    /** Two past periods 28 days apart, saved as the calendar's edit mode saves them. */
    private fun saveTwoPeriodsInCalendar(calendarStates: List<CalendarDataState?>) {
        // The starts are 28 days apart (today-40 and today-12) and each period is 5 days
        // inclusive. The usual cycle is therefore 28, the usual period 5, and the next start is
        // today-12+28 = today+16.
        val newPeriods = TreeMap(mapOf(
            today.minusDays(40) to today.minusDays(36),
            today.minusDays(12) to today.minusDays(8)
        ))
        // Edit mode must be entered before savePeriods. The non-null check reads the caller's
        // list, so that list must come from calendar.dataState.values().
        calendar.editPeriods()
        looper.idle()
        assertTrue(calendarStates.last() != null)
        // savePeriods returns whether the save was accepted; the idle afterwards lets the store
        // and the observed states update.
        assertTrue(calendar.savePeriods(newPeriods, today))
        looper.idle()
    }

    @Test
    fun aPeriodLoggedAndDeletedFromTheCycleLogReachesTheStore() {
        // Observing first keeps the view model's LiveData active for every later step.
        cycleLog.dataState.values()
        val start = today.minusDays(3)
        // A three-day period from today-3 to today-1, accepted while nothing is stored yet.
        assertTrue(cycleLog.addFirstPeriod(start, today.minusDays(1)))
        looper.idle()
        assertEquals(listOf(Period(start, today.minusDays(1))), stored())
        // With a period stored, a "first" period is refused.
        assertFalse(cycleLog.addFirstPeriod(today, null))

        cycleLog.removePeriod(start)
        looper.idle()
        assertEquals(emptyList<Period>(), stored())
    }

    @Test
    fun theCalendarShowsPeriodAndPredictionBands() {
        // The list is created before the save so that it captures the state emitted after it.
        val states = calendar.dataState.values()
        saveTwoPeriodsInCalendar(states)

        val state = states.last()!!
        assertEquals(mapOf(today.minusDays(40) to today.minusDays(36), today.minusDays(12) to today.minusDays(8)), state.periods)
        // The next period is predicted a usual cycle (28 days) after the last start.
        assertEquals(today.plusDays(16), state.periodPredictions.keys.minOrNull())
        assertTrue(state.fertilityPeriods.isNotEmpty())
    }

    @Test
    fun theCycleLogListsThePastCycle() {
        saveTwoPeriodsInCalendar(calendar.dataState.values())
        // The cast fails the test if the cycle log is in any state other than Cycles.
        val state = cycleLog.dataState.values().last() as TormeRiaDataState.Cycles

        assertEquals(1, state.pastCycles.size)
        assertEquals(28, state.usualCycleLength)
    }

    @Test
    fun predictionsComeFromTheHeuristicsWithoutABundledModel() {
        saveTwoPeriodsInCalendar(calendar.dataState.values())
        // getData is observed directly, without going through either view model.
        val data: ReproductiveData = central.getData().values().last()

        assertEquals(Approach.HEURISTICS, data.predictions.approach)
        assertEquals(28, data.usualCycleLength)
        assertEquals(5, data.usualPeriodLength)
        // periodPredictions is sorted by date, so firstKey is the earliest predicted start:
        // today+16, as traced in saveTwoPeriodsInCalendar.
        assertEquals(today.plusDays(16), data.predictions.periodPredictions.firstKey())
    }
}
