/*
 * Saves flow, moods and symptoms through MoodsAndSymptomsViewModel, built by hand for one day with
 * a real NotesEventRepositoryImpl and quiet proxies for the rest. It then reads that day's events
 * document straight from Firestore, under the uid carried in the token payload.
 */
package com.fenrolor.pdcore.features.noteemoticons

import android.app.Application
import com.fenrolor.pdcore.features.measurement.quiet
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepositoryImpl
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.viewmodel.MoodsAndSymptomsViewModel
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Moods and symptoms of a day are written to that day's events document; the note is kept empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoodsAndSymptomsSaveTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun moodsAndSymptomsAreStoredInTheEventsDocumentOfTheDay() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"moods-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        val notes = NotesEventRepositoryImpl(firestoreService, FirebaseFirestore.getInstance(), moshi, "PD 1.0")
        val day = LocalDate(2025, 3, 14)
        val viewModel = MoodsAndSymptomsViewModel(
            day, notes, quiet(SettingsRepository::class.java), quiet(PeriodRepository::class.java),
            quiet(MigrationRepository::class.java)
        )

        // Each item goes in by its remoteId, which is also the number read back from the document.
        viewModel.saveMoodsAndSymptoms(flow = MEDIUM.remoteId, moods = listOf(HAPPY.remoteId), symptoms = listOf(CRAMPS.remoteId))

        // The 2025-03-14 in the path is the LocalDate day above in ISO form.
        val stored = FirebaseFirestore.getInstance()
            .document("v1/data/user/moods-user/events/2025-03-14").get().result.data!!
        // Firestore returns whole numbers as Long, so values go through Number before they are
        // compared with the Int ids.
        assertEquals(MEDIUM.remoteId, (stored["flow"] as Number).toInt())
        // Lists come back untyped, so each element is cast and converted the same way.
        assertEquals(listOf(HAPPY.remoteId), (stored["moods"] as List<*>).map { (it as Number).toInt() })
        assertEquals(listOf(CRAMPS.remoteId), (stored["symptoms"] as List<*>).map { (it as Number).toInt() })
        assertEquals("", stored["note"])
    }
}
