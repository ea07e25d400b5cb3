/*
 * Drives UpdatePeriodViewModel in add mode over a real PeriodRepositoryImpl and
 * SettingsRepositoryImpl. Its first state preselects an end date and validates it, save writes the
 * period, and a second view model opened on the next day is refused as overlapping. The other test
 * calls validatePeriods directly against an empty list. Koin is started only in the first test,
 * and tearDown stops it and signs out after each test.
 */
package com.fenrolor.cherry.ui.main

import android.app.Application
import android.os.Looper
import com.fenrolor.pdcore.subscription.RecordingCommandsService
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.PeriodRepositoryImpl
import com.fenrolor.pdcore.repository.SettingsRepositoryImpl
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.viewmodel.PeriodUpdateState
import com.fenrolor.pdcore.viewmodel.UpdatePeriodViewModel
import com.fenrolor.pdcore.viewmodel.ValidationResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Base64
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdatePeriodViewModelTest {

    @After
    fun tearDown() {
        // Signing out and stopping Koin keep the next test from inheriting this user or hitting an
        // already started Koin.
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun aPeriodLoggedThroughTheViewModelIsStoredAndAnOverlappingOneIsRefused() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"add-period-user"}""".toByteArray())
        // The middle part of the token is the unpadded URL-safe Base64 of JSON that holds only the
        // uid.
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        // Koin provides the application, Moshi and FirestoreService to code that looks them up;
        // the repositories below get the same instances directly.
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        val periods = PeriodRepositoryImpl(firestoreService, FirebaseFirestore.getInstance(), moshi, "PD 1.0")
        val settings = SettingsRepositoryImpl(firestoreService, RecordingCommandsService())
        val looper = shadowOf(Looper.getMainLooper())

        // Add mode, opened on 4 March: the days are preselected as 4th to 9th.
        val viewModel = UpdatePeriodViewModel(periods, settings, null, LocalDate(2024, 3, 4))
        val states = mutableListOf<PeriodUpdateState?>()
        viewModel.dataState.observeForever { states.add(it) }
        looper.idle()
        val state = states.last()!!
        assertEquals(LocalDate(2024, 3, 9), state.endDate)
        assertEquals(ValidationResult.Valid, state.validationResult)

        var saved = false
        // The callback sets the flag, and the idle lets it run before the check.
        viewModel.save { saved = true }
        looper.idle()
        assertTrue(saved)
        val stored = mutableListOf<List<Period>>()
        periods.getAll().observeForever { stored.add(it) }
        looper.idle()
        // Exactly the preselected 4 to 9 March period is stored.
        assertEquals(listOf(Period(LocalDate(2024, 3, 4), LocalDate(2024, 3, 9))), stored.last())

        // A second entry starting the day after the stored one ends counts as overlapping.
        val second = UpdatePeriodViewModel(periods, settings, null, LocalDate(2024, 3, 10))
        val secondStates = mutableListOf<PeriodUpdateState?>()
        second.dataState.observeForever { secondStates.add(it) }
        looper.idle()
        assertEquals(ValidationResult.OverlappingPeriods, secondStates.last()!!.validationResult)
    }

    @Test
    fun anOpenEndedPeriodIsValidAndOneLongerThanThirtyDaysIsNot() {
        // Nothing is stored and no user is signed in here; validatePeriods takes the existing
        // periods as its first argument, which is empty.
        val viewModel = UpdatePeriodViewModel(
            PeriodRepositoryImpl(FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance()),
                FirebaseFirestore.getInstance(), Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build(), "PD 1.0"),
            SettingsRepositoryImpl(FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance()), RecordingCommandsService()),
            null, null)
        val start = LocalDate(2024, 1, 1)
        assertEquals(ValidationResult.Valid, viewModel.validatePeriods(emptyList(), start, null, null))
        // Jan 1 plus 31 days ends on Feb 1, past the thirty-day limit.
        assertEquals(ValidationResult.PeriodTooLong, viewModel.validatePeriods(emptyList(), start, start.plusDays(31), null))
    }
}
