/*
 * Exercises NotesEventViewModel's weight save with a real NotesEventRepositoryImpl and
 * CacheRepositoryImpl, while every other repository is a quiet proxy. The test signs in and
 * registers the application, Moshi and the Firestore service in Koin. It then picks a day with
 * changeDate, saves a value in pounds and reads all events back through the repository's LiveData.
 * The file also declares quiet, the internal proxy helper that the other tests import.
 */
package com.fenrolor.pdcore.features.measurement

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepositoryImpl
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Proxy
import java.util.Base64
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Repositories this path does not reach: every LiveData they hand out is empty, calls do nothing. */
@Suppress("UNCHECKED_CAST")
internal fun <T> quiet(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
    if (LiveData::class.java.isAssignableFrom(method.returnType)) MutableLiveData<Any?>() else null
} as T

/** A weight typed in pounds on the weight sheet is stored in kilograms on the day's event and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeightLoggingTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        // Undoes the startKoin in the test so the next test can start its own context.
        stopKoin()
    }

    @Test
    fun weightSavedInPoundsIsStoredInKilogramsForTheDay() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"weight-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        // LocalDateAdapter lets Moshi convert the joda LocalDate fields, and
        // KotlinJsonAdapterFactory handles Kotlin classes by reflection.
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        // Koin carries the application, Moshi and the Firestore service for lookups through the
        // global context, while the repositories below are built by hand.
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        val notes = NotesEventRepositoryImpl(firestoreService, FirebaseFirestore.getInstance(), moshi, "PD 1.0")
        val cache = CacheRepositoryImpl(
            RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
        )
        val viewModel = NotesEventViewModel(
            notes, cache, quiet(SettingsRepository::class.java), quiet(UserInfoRepository::class.java),
            quiet(PeriodRepository::class.java), quiet(PregnancyRepository::class.java),
            quiet(MigrationRepository::class.java)
        )
        val day = LocalDate(2025, 4, 2)
        // The date is set first and idled so that the save below applies to this day.
        viewModel.changeDate(day)
        shadowOf(Looper.getMainLooper()).idle()

        // 132 lb ÷ 2.20462 ≈ 59.87 kg, the value asserted below; false goes with a value given in
        // pounds.
        viewModel.saveWeight(132.0, false)
        shadowOf(Looper.getMainLooper()).idle()

        val stored = mutableListOf<List<NotesEvent>>()
        // Every emission is kept, and the last one, after the idle, is the one checked.
        notes.getAll().observeForever { stored.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if the day has no event or more than one.
        val event = stored.last().single { it.date == day }
        assertEquals(59.87, event.weight!!, 0.01)
    }
}
