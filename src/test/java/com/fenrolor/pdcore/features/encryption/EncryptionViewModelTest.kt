/*
 * Tests encryption end to end over real repository implementations on the Firebase singletons. It
 * signs in a user, marks the data root unencrypted, stores a period, derives a key from a password
 * and turns encryption on. It then checks that the collection read with false is empty, that the
 * process state is SuccessfullyEncrypted and that the service reports encryption. Reading all
 * periods afterwards must return the stored period, and the password check must refuse a different
 * password and accept the original one. Koin holds the app, Moshi and the Firestore service, and
 * is stopped with a sign-out after the test.
 */
package com.fenrolor.pdcore.features.encryption

import android.app.Application
import android.content.Context
import android.os.Looper
import com.fenrolor.pdcore.repository.CommandsServiceImpl
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.NotesEventRepositoryImpl
import com.fenrolor.pdcore.repository.PasscodeLockRepositoryImpl
import com.fenrolor.pdcore.repository.PeriodRepositoryImpl
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.fenrolor.pdcore.repository.SettingsRepositoryImpl
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.Base64

/** Turning encryption on moves the periods to the encrypted store; only the right password opens it again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptionViewModelTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        // Stopping Koin lets another test start its own container.
        stopKoin()
    }

    /**
     * Drains the main looper so Task callbacks and LiveData updates settle before each assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun encryptedPeriodsReadBackAndAWrongPasswordIsRefused() {
        // The uid "crypt-user" is Base64 URL-encoded without padding and forms the middle of the
        // dot-separated token.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"crypt-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val app = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestore = FirebaseFirestore.getInstance()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), firestore)
        startKoin {
            modules(module {
                single { app }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        val periods = PeriodRepositoryImpl(firestoreService, firestore, moshi, "PD 1.0")
        val settings = SettingsRepositoryImpl(firestoreService, CommandsServiceImpl(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance()))
        // Every repository shares the Firestore service and Moshi, so what the view model writes
        // is what the test reads back.
        val viewModel = EncryptionViewModel(
            moshi, firestoreService, periods,
            NotesEventRepositoryImpl(firestoreService, firestore, moshi, "PD 1.0"),
            PregnancyRepositoryImpl(firestoreService, firestore, moshi),
            settings,
            PasscodeLockRepositoryImpl(firestoreService, app.getSharedPreferences("crypt-test", Context.MODE_PRIVATE), app),
        )
        // The unencrypted flag is written and awaited before onUserAvailable is called.
        runBlocking { firestoreService.projectDataRoot().set(mapOf("periodDataEncrypted" to false)).await() }
        viewModel.onUserAvailable()
        val period = Period(LocalDate(2024, 3, 2), LocalDate(2024, 3, 6))
        // The period is stored after onUserAvailable and before encryption, so there is plain data
        // to move.
        runBlocking { periods.update(emptyList(), listOf(period)) }

        // The key from "Secret12" must exist before turnOnEncryption; the same password is
        // accepted at the end.
        viewModel.generateKeyForPassword("Secret12")
        viewModel.turnOnEncryption()
        // The backend stand-in answers the queued clean-up command: the plain copies go, the flag is set.
        idle()
        assertTrue(runBlocking { firestoreService.periodCollection(false).get().await() }.isEmpty)
        // The state is read straight from value, so it must already be set once idle returns.
        assertEquals(EncryptionViewModel.EncryptionState.SuccessfullyEncrypted, viewModel.getEncryptionProcessState().value)
        assertTrue(firestoreService.isEncrypted())

        val read = mutableListOf<List<Period>>()
        // getAll is observed only after encryption, so the period is read from the encrypted
        // store.
        periods.getAll().observeForever { read.add(it) }
        idle()
        // Equality with the original period shows that the dates read back match those stored.
        assertEquals(listOf(period), read.last())

        // The answer comes as LiveData, so it is observed and the looper idled before value is
        // read.
        val wrong = viewModel.checkIfPasswordIsCorrect("Wrong123")
        wrong.observeForever { }
        idle()
        // value!! fails if no answer was posted.
        assertFalse(wrong.value!!)
        val right = viewModel.checkIfPasswordIsCorrect("Secret12")
        right.observeForever { }
        idle()
        assertTrue(right.value!!)
    }
}
