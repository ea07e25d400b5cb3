/*
 * Shows WeightLogDialogFragment as opened from the settings, with a NotesEventViewModel from Koin.
 * That view model's UserInfoRepository is a recording proxy, and its notes repository writes
 * through the real Firestore service. The test sets the picker to pounds and a value, presses the
 * sheet's button and checks three effects: one call to setMassAsMetric(false), the weight stored
 * in kilograms in the day's events document, and the sheet leaving. The other repositories and the
 * analytics proxy come from quiet, so their LiveData stays empty and their calls do nothing.
 */
package com.fenrolor.pdcore.features.measurement

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.args.WeightLogDialogFragmentArgs
import com.fenrolor.cherry.ui.notesevent.WeightLogDialogFragment
import com.fenrolor.customvaluepicker.WeightPicker
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepositoryImpl
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.picker.WeightUnit

/** On the weight sheet opened from the settings, switching to pounds sets the mass unit and logs the day's weight. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeightSheetUnitSwitchTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun poundsPickedOnTheSheetSetTheMassUnitAndSaveTheWeight() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"sheet-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        val notes = NotesEventRepositoryImpl(firestoreService, FirebaseFirestore.getInstance(), moshi, "PD 1.0")
        // Records each argument passed to setMassAsMetric, in call order.
        val massMetric = mutableListOf<Any?>()
        // Every other call is ignored; methods returning LiveData get a fresh, empty
        // MutableLiveData, and all others get null.
        val userInfo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserInfoRepository::class.java)) { _, method, args ->
            if (method.name == "setMassAsMetric") massMetric.add(args[0])
            if (LiveData::class.java.isAssignableFrom(method.returnType)) MutableLiveData<Any?>() else null
        } as UserInfoRepository
        val cache = CacheRepositoryImpl(RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE))
        startKoin {
            modules(module {
                // Any PeriodCoreAnalyticsProxy resolved from Koin is a proxy that ignores every
                // call.
                single { quiet(PeriodCoreAnalyticsProxy::class.java) }
                // A factory: each view model resolved from Koin is new, but all of them share
                // notes, cache and the recording userInfo.
                viewModel {
                    NotesEventViewModel(
                        notes, cache, quiet(SettingsRepository::class.java), userInfo, quiet(PeriodRepository::class.java),
                        quiet(PregnancyRepository::class.java), quiet(MigrationRepository::class.java)
                    )
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = WeightLogDialogFragment().apply {
            arguments = WeightLogDialogFragmentArgs(LocalDate(2025, 5, 6), fromSettings = true).toBundle()
        }
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val picker = sheet.binding.secondaryPicker as WeightPicker
        // The unit is set before the value, so 150 is read as pounds.
        picker.setUnit(WeightUnit.LBS)
        picker.setValue(150.0)
        sheet.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Expects exactly one call, with false; a second call or no call would fail.
        assertEquals(listOf<Any?>(false), massMetric)
        val stored = FirebaseFirestore.getInstance()
            .document("v1/data/user/sheet-user/events/2025-05-06").get().result.data!!
        // 150 lb ÷ 2.20462 ≈ 68.04 kg.
        assertEquals(68.04, (stored["weight"] as Number).toDouble(), 0.01)
        // Either state passes, since the dismissal may still be in progress when this is checked.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }
}
