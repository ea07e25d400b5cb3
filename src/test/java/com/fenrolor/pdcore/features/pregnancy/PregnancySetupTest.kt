/*
 * Drives the pregnancy view model against the Firestore-backed pregnancy repository under
 * Robolectric. A signed-in user saves a pregnancy prepared from a due date, and the stored list is
 * read back through the same repository. A second pregnancy, prepared from a last period date, is
 * then refused. Koin holds the application, Moshi and the Firestore service, and the view model
 * and repository share the one FirestoreServiceImpl built here. Each answer reaches its observer
 * only after the main looper is idled, so every idle must follow the call it waits on.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.app.Application
import android.os.Looper
import com.fenrolor.pdcore.features.measurement.quiet
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel.PregnancyResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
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

/** A pregnancy set up from its due date is stored and read back; one overlapping it is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PregnancySetupTest {

    @After
    fun tearDown() {
        // Signing out and stopping Koin after each test keeps the next test from seeing this user
        // or this Koin context; startKoin fails if a context is still running.
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun pregnancyFromDueDateIsStoredAndAnOverlappingOneIsRefused() {
        // The token is three dot-separated parts whose middle is the unpadded URL-safe Base64 of a
        // JSON payload naming the uid, so the signed-in user is pregnancy-user.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"pregnancy-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        // LocalDateAdapter is added ahead of the reflective factory, so Moshi uses it for Joda
        // dates before falling back to reflection.
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        val pregnancies = PregnancyRepositoryImpl(firestoreService, FirebaseFirestore.getInstance(), moshi)
        val viewModel = ReproductiveHealthViewModel(
            quiet(SettingsRepository::class.java), pregnancies, quiet(UserInfoRepository::class.java),
            quiet(FirebaseRemoteConfigRepository::class.java), quiet(PeriodRepository::class.java)
        )
        val dueDate = LocalDate.now().plusDays(100)

        val results = mutableListOf<PregnancyResult?>()
        // observeForever needs no lifecycle owner; it.get() reads the result out of each emission,
        // so results lists every answer in the order it arrived.
        viewModel.validateAndSave(viewModel.preparePregnancyFromDueDate(dueDate)).observeForever { results.add(it.get()) }
        shadowOf(Looper.getMainLooper()).idle()

        val stored = mutableListOf<List<Pregnancy>>()
        pregnancies.getAll().observeForever { stored.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PregnancyResult.VALID), results)
        // The start is expected 280 days before the due date; with the due date 100 days ahead,
        // that puts the start 180 days in the past.
        assertEquals(dueDate.minusDays(280), stored.last().single().startDate)
        assertEquals(dueDate, stored.last().single().dueDate)

        // A last period two weeks after the stored start falls inside that pregnancy.
        viewModel.validateAndSave(viewModel.preparePregnancyFromLastPeriodStartDate(dueDate.minusDays(266)))
            .observeForever { results.add(it.get()) }
        shadowOf(Looper.getMainLooper()).idle()
        // Worked through: the stored start is due minus 280 and the new last period is due minus
        // 266, fourteen days later and before the due date, so the answer is OVERLAPPING and the
        // stored list still holds one pregnancy.
        assertEquals(listOf(PregnancyResult.VALID, PregnancyResult.OVERLAPPING), results)
        assertEquals(1, stored.last().size)
    }
}
