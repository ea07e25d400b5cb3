/*
 * Runs PeriodRepositoryImpl against Firestore for a signed-in user and follows its live list of
 * periods. The list first emits empty. It then emits the period added by an update with no old
 * periods. After an update swaps one period for another, it emits only the replacement. Each
 * update is awaited with runBlocking, and then the main looper is idled so the new list reaches
 * the observer before it is checked.
 */
package com.fenrolor.pdcore.repository

import android.app.Application
import android.os.Looper
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.Period
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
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
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeriodRepositoryStandInTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun periodsSavedThroughTheRepositoryReachItsLiveListAndAReplacedPeriodLeavesIt() {
        // A custom token as the sign-in server issues it: its payload names the user.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"period-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")

        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        // The repository is given the same Moshi and Firestore service that are registered in
        // Koin; the last argument is passed through as it stands.
        val repository = PeriodRepositoryImpl(firestoreService, FirebaseFirestore.getInstance(), moshi, "PD 1.0")

        val emitted = mutableListOf<List<Period>>()
        repository.getAll().observeForever { emitted.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        // Before any save, the observer receives exactly one emission: an empty list.
        assertEquals(listOf(emptyList<Period>()), emitted)

        val january = Period(LocalDate(2024, 1, 3), LocalDate(2024, 1, 7))
        val february = Period(LocalDate(2024, 2, 1), LocalDate(2024, 2, 5))
        // The first list names the periods being replaced and the second the new ones, so an empty
        // first list only adds january.
        runBlocking { repository.update(emptyList(), listOf(january)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(january), emitted.last())

        // Replacing matches the stored period by its start date.
        runBlocking { repository.update(listOf(january), listOf(february)) }
        shadowOf(Looper.getMainLooper()).idle()
        // Only february remains, so january was removed rather than kept beside it.
        assertEquals(listOf(february), emitted.last())
    }
}
