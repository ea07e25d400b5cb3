package com.fenrolor.onboarding

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.onboarding.LoginViewModel
import com.fenrolor.cherry.repository.model.IntroCache
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.repository.model.saveIntroCache
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.pdcore.repository.FirestoreService
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer
import java.net.ServerSocket

/**
 * Issue 6, job 1: the questionnaire's answers (result 902) handed to CredentialsActivity are saved
 * for the signed-in user (LoginViewModel.saveConfiguration -> AuthRepositoryImpl.updateOnboarding ->
 * Firestore onboarding/pd) and the user counts as onboarded.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireSavedTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val port = ServerSocket(0).use { it.localPort }
            System.setProperty("cherry.MODEL_SERVER_URL", "http://127.0.0.1:$port/")
            System.setProperty("cherry.PD_SERVER_URL", "http://127.0.0.1:$port/")
            SignInServer.start(port)
        }
    }

    private val koin get() = GlobalContext.get()
    private val repository get() = koin.get<AuthRepository>() as AuthRepositoryImpl

    @Before
    fun setUp() {
        FirebaseAuth.getInstance().signOut()
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) {
                Handler(Looper.getMainLooper()).post(runnable)
            }
            override fun isMainThread() = true
        })
    }

    @After
    fun tearDown() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        stopKoin()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun storedState() = UserState.fromPreferenceValue(repository.moshi, repository.preferences.getString("user_state", null))

    @Test
    fun theQuestionnairesAnswersAreSavedForTheUser() {
        val login = koin.get<LoginViewModel>()
        login.navigationEvent.observeForever { }
        login.signInAnonymously()
        waitFor { login.navigationEvent.value != null }
        repository.userStateLiveData.observeForever { }
        koin.get<FirestoreService>().projectDataRoot().set(mapOf("initialized" to true))
        waitFor { storedState() is UserState.Registered }
        val intent = Intent(RuntimeEnvironment.getApplication(), CredentialsActivity::class.java)
            .putExtra("com.fenrolor.EXTRA_CREDENTIALS_TYPE", 1)
        val activity = Robolectric.buildActivity(CredentialsActivity::class.java, intent).setup().get()
        // The intro's answers (app reason, year of birth)
        activity.viewModel.preferences.saveIntroCache(IntroCache(0, 1990))

        activity.onboardingLauncher.launch(OnboardingActivity.getStartIntent(activity, GraphType.TRACK_CYCLE, false))
        val started = shadowOf(activity).nextStartedActivityForResult
        val answers = TrackCycleData.default()
        activity.activityResultRegistry.dispatchResult(
            started.requestCode, 902,
            Intent().putExtra("result_type_onboarding", GraphType.TRACK_CYCLE).putExtra("result_data_onboarding", answers)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue((storedState() as UserState.Registered).onboarded)
        val saved = runBlocking { koin.get<FirestoreService>().onboardingDocument().get().await() }
        assertEquals(1990L, (saved.get("yearOfBirth") as Number).toLong())
    }
}
