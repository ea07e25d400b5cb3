package com.fenrolor.cherry.ui.credentials

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.auth.AuthErrorResult
import app.auth.AuthEvent
import app.auth.AuthFlow
import app.auth.AuthRepositoryImpl
import app.auth.MigrationType
import app.lambdas.AnonymousUserViewModel
import app.network.auth.AuthApi
import app.network.auth.MigrationApi
import app.init.AppController
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.fenrolor.cherry.repository.MigrationException
import com.fenrolor.cherry.repository.model.KotlinObjectFactory
import com.fenrolor.cherry.repository.model.LocalDateAdapter
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.FcmTokenRepository
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.model.User
import com.fenrolor.pdcore.repository.model.userStateJsonAdapterFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The account jobs through AuthRepositoryImpl, built with the app's Moshi, the Retrofit APIs and
 * the Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi: Moshi = Moshi.Builder()
        .add(userStateJsonAdapterFactory())
        .add(LocalDateAdapter())
        .add(KotlinObjectFactory())
        .add(KotlinJsonAdapterFactory())
        .build()
    private val preferences = context.getSharedPreferences("account_test", Context.MODE_PRIVATE)
    private lateinit var repository: AuthRepositoryImpl

    @Before
    fun setUp() {
        startKoin { modules(module { single { moshi } }) }
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        // What the manifest's FirebaseInitProvider does in the app
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        FirebaseAuth.getInstance().signOut()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.sdkInitialize(context)
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        repository = AuthRepositoryImpl(
            context, preferences, retrofit.create(AuthApi::class.java), retrofit.create(MigrationApi::class.java),
            moshi, object : AppController {}, context.contentResolver, FirebaseAuth.getInstance(), firestoreService,
            LoginManager.getInstance(), NoPasscode,
            object : FcmTokenRepository { override fun saveFcmToken(token: String) = Unit },
        )
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun customToken(uid: String): String {
        val payload = Base64.encodeToString("{\"uid\":\"$uid\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return "e30.$payload.sig"
    }

    @Test
    fun signInStoresTheSessionAndReportsTheFlow() {
        val user = User("u1", "Ann", "ann@example.com", true, null, customToken("u1"), "refresh-1")
        val result = MutableLiveData<Any?>()

        repository.signInToFirebase(result, user, AuthFlow.Anonymous, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AuthEvent(AuthFlow.Anonymous), result.value)
        assertEquals("u1", FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals(UserState.RemoteInitialization(true), UserState.fromPreferenceValue(moshi, preferences.getString("user_state", null)))
        assertEquals(user, User.fromPreferenceValue(moshi, preferences.getString("user", null)))
    }

    @Test
    fun anAnonymousUserIsOfferedTheUpgrade() {
        preferences.edit().putString("user_state", UserState.Registered(anonymous = true).toJson(moshi)).commit()

        val anonymous = AnonymousUserViewModel(repository).anonymousState
        anonymous.observeForever { }

        assertEquals(true, anonymous.value)
    }

    @Test
    fun anOldAppUserWithoutServerStateCannotBeMigratedLocally() {
        preferences.edit().putString("user_type", "loggedOut").commit()
        assertEquals(MigrationType.LOCAL, repository.getMigrationType())

        val error = repository.migrateFromOldApp().value as AuthErrorResult

        assertTrue(error.cause is MigrationException)
    }
}

/** No passcode is set on this device (the keystore-backed repository needs AndroidKeyStore). */
private object NoPasscode : PasscodeLockRepository {
    override fun hasPasscode() = false
    override fun savePasscode(passcode: String) = Unit
    override fun isPasscodeValid(passcode: String) = false
    override fun updatePasscode(oldPasscode: String, newPasscode: String) = false
    override fun removePasscode() = Unit
}
