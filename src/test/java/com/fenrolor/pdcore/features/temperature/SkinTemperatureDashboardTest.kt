/*
 * Seeds daily skin-temperature aggregates into the signed-in user's Firestore path. It then gives
 * the temperature view model a fixed ReproductiveData through a CentralDataSource built in place,
 * and checks what it shows for a chosen week. selectPeriod combines the aggregate documents read
 * through TemperatureRepositoryImpl with the fertile window from the predictions. The result gives
 * every day of the selected range a key, and days without a drawable aggregate have no item.
 */
package com.fenrolor.pdcore.features.temperature

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType
import com.fenrolor.pdcore.repository.Approach
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.Predictions
import com.fenrolor.pdcore.repository.ReproductiveData
import com.fenrolor.pdcore.repository.TemperatureRepositoryImpl
import com.fenrolor.pdcore.repository.model.Period
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Base64
import java.util.TreeMap
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The skin-temperature dashboard shows the device's daily aggregates of the chosen period, with its fertile window. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkinTemperatureDashboardTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun dailyAggregatesOfThePeriodAreShownAndDaysWithoutOneStayEmpty() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"ivy-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
                single<FirestoreService> { firestoreService }
            })
        }
        // The path contains the uid from the token above, ivy-user, and each document id is the
        // ISO day the document holds.
        val aggregates = FirebaseFirestore.getInstance().collection("v0/data/user/ivy-user/temperature/temp-agg/temp-agg-daily")
        // A full aggregate with min, max and shift; this day is expected back as
        // SkinTemperatureItem(35.9, 36.6, 0.2).
        aggregates.document("2025-03-02").set(
            mapOf("day" to "2025-03-02", "skinTempResting" to mapOf("min" to 35.9, "max" to 36.6, "shift" to 0.2))
        )
        // Without a shift the day is not drawn.
        aggregates.document("2025-03-03").set(mapOf("day" to "2025-03-03", "skinTempResting" to mapOf("min" to 36.0)))
        // The first of April lies outside the 1 to 7 March range selected below, so it must not
        // appear among the items.
        aggregates.document("2025-04-01").set(
            mapOf("day" to "2025-04-01", "skinTempResting" to mapOf("min" to 35.0, "max" to 37.0, "shift" to 0.1))
        )
        // One fertile window, from 4 to 9 March; it is expected back unchanged, even though it
        // runs past the selected range.
        val fertile = TreeMap(mapOf(LocalDate(2025, 3, 4) to LocalDate(2025, 3, 9)))
        // The assertions below read only the fertile map out of this data.
        val data = MutableLiveData(
            ReproductiveData(
                LocalDate(2025, 3, 7), CyclePhaseType.NoData, TreeMap(), emptyList(), emptyList(),
                Predictions(Approach.HEURISTICS, TreeMap(), TreeMap(), emptyList(), fertile),
                TreeMap(), null, 35, 28, 5, null, null, true
            )
        )
        // The data source is an anonymous object returning the fixed LiveData above; its periods
        // source never emits.
        val viewModel = TemperatureViewModel(
            TemperatureRepositoryImpl(firestoreService),
            object : CentralDataSource {
                override fun getData(): LiveData<ReproductiveData> = data
                override val periodsSource: LiveData<List<Period>> = MutableLiveData()
            }
        )

        var shown: SkinTempAndHealthData? = null
        // Both ends of the range are included: 1 through 7 March is seven days, which is why seven
        // items are expected.
        viewModel.selectPeriod(LocalDate(2025, 3, 1), LocalDate(2025, 3, 7)).observeForever { shown = it }
        shadowOf(Looper.getMainLooper()).idle()

        val items = shown!!.skinTemperatureItems
        // Every day of the range has a key whether or not a document exists for it; the 3rd is
        // present but null, because its aggregate has no shift.
        assertEquals(7, items.size)
        assertEquals(SkinTemperatureItem(35.9, 36.6, 0.2), items[LocalDate(2025, 3, 2)])
        assertNull(items[LocalDate(2025, 3, 3)])
        // The fertile map comes through as the same entries that were put into the predictions.
        assertEquals(fertile, shown!!.fertileDays)
        assertNull(shown!!.periodDays)
    }
}
