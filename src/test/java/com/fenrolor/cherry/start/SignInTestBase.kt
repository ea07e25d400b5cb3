package com.fenrolor.cherry.start

import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.model.User
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer
import java.net.ServerSocket

/**
 * What the sign-in tests share: the app's Koin graph (PeriodDiaryApplication) with AuthApi over
 * HTTP to the sign-in stand-in server on a free port of this process, each test starting as a
 * fresh install, and the user and user state the repository stores.
 */
abstract class SignInTestBase {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // BuildConfig reads the server addresses from these.
            val port = ServerSocket(0).use { it.localPort }
            System.setProperty("cherry.MODEL_SERVER_URL", "http://127.0.0.1:$port/")
            System.setProperty("cherry.PD_SERVER_URL", "http://127.0.0.1:$port/")
            SignInServer.start(port)
        }
    }

    protected val koin get() = GlobalContext.get()
    protected val repository get() = koin.get<AuthRepository>() as AuthRepositoryImpl

    @Before
    fun signedOut() {
        // The Firebase Auth stand-in keeps its user for the whole process.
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

    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun storedUser() = User.fromPreferenceValue(repository.moshi, repository.preferences.getString("user", null))

    protected fun storedState() = UserState.fromPreferenceValue(repository.moshi, repository.preferences.getString("user_state", null))
}
