package com.fenrolor.cherry.ui.credentials

import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.MutableLiveData
import app.auth.AuthEvent
import app.auth.AuthFlow
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.auth.MigrationType
import app.lambdas.AnonymousUserViewModel
import app.onboarding.LoginViewModel
import app.onboarding.ValidationError
import app.onboarding.YesAnswer
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.onboarding.core.data.models.Terms
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.model.User
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer
import java.net.ServerSocket

/**
 * The account jobs as the app runs them: the app's Koin graph (PeriodDiaryApplication), the
 * LoginViewModel and AuthRepositoryImpl, AuthApi over HTTP to the sign-in stand-in server, and the
 * Firebase Auth and Firestore stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // A free port of this process; BuildConfig reads the server addresses from these.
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
        // The Firebase Auth stand-in keeps its user for the whole process; each test starts as a
        // fresh install.
        FirebaseAuth.getInstance().signOut()
        // Retrofit hands its answers to the caller's thread on a device (the main one); on the JVM
        // they come on OkHttp's thread, so LiveData is told that thread may set values.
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

    private fun storedUser() = User.fromPreferenceValue(repository.moshi, repository.preferences.getString("user", null))

    private fun storedState() = UserState.fromPreferenceValue(repository.moshi, repository.preferences.getString("user_state", null))

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * What the server does once a new account's data is set up; the repository listens for it
     * while its user state is observed (as the app's screens do).
     */
    private fun markDataInitialized() {
        repository.userStateLiveData.observeForever { }
        koin.get<FirestoreService>().projectDataRoot().set(mapOf("initialized" to true))
        waitFor { storedState() is UserState.Registered }
    }

    private fun signInAnonymously(): LoginViewModel {
        val viewModel = koin.get<LoginViewModel>()
        // What CredentialsActivity observes
        viewModel.navigationEvent.observeForever { }
        viewModel.loading.observeForever { }
        viewModel.signInAnonymously()
        waitFor { viewModel.navigationEvent.value != null }
        return viewModel
    }

    @Test
    fun signingInAnonymouslySavesTheUserAndOpensTheNextScreen() {
        val viewModel = signInAnonymously()

        assertSame(YesAnswer.INSTANCE, viewModel.navigationEvent.value)
        assertEquals(false, viewModel.loading.value)
        val user = storedUser()!!
        assertEquals(user.id, FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals(UserState.RemoteInitialization(true), storedState())
    }

    @Test
    fun aMalformedEmailIsRefusedBeforeAnyRequest() {
        val viewModel = koin.get<LoginViewModel>()
        viewModel.validationError.observeForever { }

        viewModel.signInWithEmail("ann@", "secret12")

        assertEquals(ValidationError.INVALID_EMAIL, viewModel.validationError.value)
        assertNull(viewModel.loading.value)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun anAnonymousAccountBecomesAnEmailAccount() {
        signInAnonymously()
        val anonymousId = storedUser()!!.id
        markDataInitialized()
        val anonymous = AnonymousUserViewModel(repository).anonymousState
        anonymous.observeForever { }
        waitFor { anonymous.value == true }

        val viewModel = koin.get<LoginViewModel>()
        viewModel.navigationEvent.observeForever { }
        viewModel.signUpWithEmail("Ann", "ann@example.com", "secret12")
        waitFor { viewModel.navigationEvent.value != null }

        assertSame(YesAnswer.INSTANCE, viewModel.navigationEvent.value)
        val user = storedUser()!!
        assertEquals(anonymousId, user.id)
        assertEquals("ann@example.com", user.email)
        // The same account, whose data the server has already set up, now as a registered user
        waitFor { storedState() is UserState.Registered }
        assertEquals(false, (storedState() as UserState.Registered).anonymous)
        assertEquals(false, anonymous.value)
    }

    @Test
    fun loggingOutEndsTheSession() {
        signInAnonymously()
        val result = MutableLiveData<Any?>()

        repository.logout(result)

        assertEquals(AuthEvent(AuthFlow.Logout), result.value)
        assertEquals(UserState.LoggedOut, storedState())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(storedUser() == null)
    }

    @Test
    fun acceptedTermsAreKeptForTheRegisteredUser() {
        val viewModel = signInAnonymously()
        markDataInitialized()
        assertTrue((storedState() as UserState.Registered).requireTerms)

        // The intro's terms result (901)
        viewModel.saveTerms(Terms(true, true, false))

        val state = storedState() as UserState.Registered
        assertEquals(false, state.requireTerms)
        assertEquals(true, state.anonymous)
    }

    @Test
    fun anOldAppAccountMovesOverWithItsServerToken() {
        repository.preferences.edit().putString("user_type", "registered")
            .putString("period_user", """{"id":42,"email":"ann@example.com","auth_token":"old-token","oauth_token":null,"device_id":null,"uid":null}""")
            .commit()
        assertEquals(MigrationType.SERVER_INTERVENTION, repository.getMigrationType())

        val result = repository.migrateFromOldApp()
        waitFor { result.value != null }

        assertEquals(AuthEvent(AuthFlow.OldAppTokenLogin), result.value)
        assertEquals("42", FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals("42", storedUser()!!.id)
    }
}
