/*
 * Runs PregnancyActivity from its setup intent with a real PregnancyRepositoryImpl and quiet
 * proxies for the view model's other repositories. These are registered in Koin along with the
 * application, Moshi, the Firestore service and an analytics proxy. The test checks the start
 * destination and visits the embryo-transfer screen to read its labels. It then navigates straight
 * to the confirm screen with a due date and presses the track button. Last, it checks that the
 * activity finished with a setup result built from the due date and that one pregnancy document
 * exists.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.measurement.quiet
import com.fenrolor.pdcore.features.pregnancy.model.DueDateCalculatedBy
import com.fenrolor.pdcore.features.pregnancy.model.ResultType
import com.fenrolor.pdcore.features.pregnancy.model.SetupPregnancyResult
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pregnancy mode is set up in PregnancyActivity: the confirmed pregnancy is stored and the setup result handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PregnancyModeActivityTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun confirmingADueDateStoresThePregnancyAndFinishesSetup() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"mode-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        val pregnancies = PregnancyRepositoryImpl(firestoreService, FirebaseFirestore.getInstance(), moshi)
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { moshi }
                single<FirestoreService> { firestoreService }
                // Any PeriodCoreAnalyticsProxy resolved from Koin ignores every call.
                single { quiet(PeriodCoreAnalyticsProxy::class.java) }
                // ReproductiveHealthViewModel gets the real pregnancies repository, so the confirm
                // step writes to Firestore.
                viewModel {
                    ReproductiveHealthViewModel(
                        quiet(SettingsRepository::class.java), pregnancies, quiet(UserInfoRepository::class.java),
                        quiet(FirebaseRemoteConfigRepository::class.java), quiet(PeriodRepository::class.java)
                    )
                }
            })
        }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PregnancyActivity::class.java, PregnancyActivity.getSetupIntent(app)).setup().get()
        // The nav host is the fragment in R.id.pregnancy_nav, and its controller drives the steps
        // below.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.pregnancy_nav) as NavHostFragment).navController
        // The setup intent opens on the start screen.
        assertEquals(R.id.pregnancyStartFragment, navController.currentDestination?.id)
        // The embryo transfer date asks the embryo's age in days.
        navController.navigate(R.id.embryoTransferFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // The expected texts are the default English resources.
        assertEquals("Day 3 embryo", activity.findViewById<TextView>(R.id.option_3_days).text.toString())
        assertEquals("Day 5 embryo", activity.findViewById<TextView>(R.id.option_5_days).text.toString())
        assertEquals("Age of the embryo at transfer", activity.findViewById<TextView>(R.id.age_of_embryo_caption).text.toString())

        val dueDate = LocalDate.now().plusDays(200)
        // Goes straight to the confirm screen with the date and method as arguments, without the
        // screens that would compute them.
        navController.navigate(
            R.id.pregnancyConfirmFragment,
            PregnancyConfirmFragmentArgs(dueDate, PregnancyStartMethod.DUE_DATE).toBundle()
        )
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.track_pregnancy_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The activity hands the setup back by finishing with a result.
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(PregnancyActivity.RESULT_CODE_OK, shadowOf(activity).resultCode)
        assertEquals(ResultType.SETUP, result.getSerializableExtra(PregnancyActivity.RESULT_TYPE))
        // DUE_DATE as the start method maps to I_KNOW_MY_DUE_DATE, and the date passes through
        // unchanged.
        assertEquals(
            SetupPregnancyResult(DueDateCalculatedBy.I_KNOW_MY_DUE_DATE, dueDate, 0),
            result.getSerializableExtra(PregnancyActivity.RESULT_DATA)
        )
        // The pregnancy is stored under the v0 path for this uid; exactly one document means the
        // click stored it once.
        val stored = FirebaseFirestore.getInstance().collection("v0/data/user/mode-user/pregnancies").get().result
        assertEquals(1, stored.size())
    }
}
