/*
 * Keeps authentication state in SharedPreferences as JSON under "user_state" and "user", and
 * exposes both as LiveData. Facebook, e-mail and old-app migration logins enqueue Retrofit calls
 * whose callbacks end in signInToFirebase. After a custom-token sign-in, SignInCompletedLambda
 * stores the user with a RemoteInitialization state. userStateLiveData passes each state through
 * two UserStateObserver stages, which start and later stop a Firestore data-root listener held in
 * dataRootRegistration. Outcomes arrive as AuthEvent or AuthErrorResult values on
 * MutableLiveData<Any?>, and logout ends the Firebase, Facebook and Google sessions and relaunches
 * the app.
 */
package app.auth

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.init.AppController
import app.network.auth.AuthApi
import app.network.auth.MigrationApi
import app.ui.GoogleSignInConfig
import app.ui.StringPreferenceLiveData
import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.network.model.FacebookLogInRequest
import com.fenrolor.cherry.network.model.GetTokensRequest
import com.fenrolor.cherry.repository.MigrationException
import com.fenrolor.pdcore.repository.model.User
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.model.UserStateDeprecated
import com.fenrolor.cherry.repository.model.clearIntroCache
import com.fenrolor.pdcore.repository.model.getUser
import com.fenrolor.pdcore.repository.model.getUserDeprecated
import com.fenrolor.pdcore.repository.model.getUserState
import com.fenrolor.pdcore.repository.model.getUserStateDeprecated
import com.fenrolor.pdcore.repository.FcmTokenRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.NoUidException
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.repository.model.addAnalyticsMetadata
import com.fenrolor.pdcore.utils.Encryption
import com.google.firebase.auth.FirebaseAuth
import com.squareup.moshi.Moshi
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions

class AuthRepositoryImpl(
    val applicationContext: Context,
    val preferences: SharedPreferences,
    val authService: AuthApi,
    val authServiceOld: MigrationApi,
    val moshi: Moshi,
    val applicationController: AppController,
    val contentResolver: ContentResolver,
    val firebaseAuth: FirebaseAuth,
    val firestoreService: FirestoreService,
    val facebookLoginManager: LoginManager,
    val passcodeLockRepository: PasscodeLockRepository,
    val fcmTokenRepository: FcmTokenRepository,
) : AuthRepository {
    /**
     * Set by the mode 0 UserStateObserver when the state becomes RemoteInitialization. The mode 1
     * observer removes it and sets it to null once the state is Registered, so it is non-null only
     * between those two states.
     */
    var dataRootRegistration: ListenerRegistration? = null

    /**
     * Two stages: the "user_state" preference feeds remoteInitializationState through a mode 0
     * observer, and that output feeds this mediator through a mode 1 observer. Each value passes
     * both stages unchanged, so the data-root listener is started before any check that stops it.
     * Writing "user_state" is what moves this state along.
     */
    override val userStateLiveData: MediatorLiveData<UserState> = MediatorLiveData<UserState>().apply {
        val rawUserState = StringPreferenceLiveData(
                preferences,
                "user_state",
            ).map(
            UserStatePreferenceParser(this@AuthRepositoryImpl),
        )
        // MediatorLiveData only listens to its sources while it is active, so this stage reacts
        // only while the outer mediator is observed.
        val remoteInitializationState = MediatorLiveData<UserState>().also {
            it.addSource(
                rawUserState,
                UserStateObserver(
                    userState = rawUserState,
                    output = it,
                    repository = this@AuthRepositoryImpl,
                    mode = 0,
                ),
            )
        }
        addSource(
            remoteInitializationState,
            UserStateObserver(
                userState = remoteInitializationState,
                output = this,
                repository = this@AuthRepositoryImpl,
                mode = 1,
            ),
        )
    }

    /**
     * Parsed from the "user" key, which SignInCompletedLambda writes and the clear() in
     * saveLoggedOutState removes.
     */
    override val userLiveData: LiveData<User?> =
            StringPreferenceLiveData(
                preferences,
                "user",
            ).map(
            UserPreferenceParser(this),
        )

    /**
     * serializeNulls keeps null fields as explicit null entries in the map, so the Firestore merge
     * write overwrites those fields instead of leaving their old values.
     */
    private val onboardingAdapter = moshi.adapter(OnboardingUserConfiguration::class.java)
        .serializeNulls()

    /**
     * The state must be Registered, otherwise UnsupportedOperationException is thrown. The intro
     * cache is cleared and a non-null onboarding is merged into Firestore before the onboarded
     * check runs, so an already onboarded user still gets the upload and then the exception.
     */
    override fun updateOnboarding(onboarding: OnboardingUserConfiguration?) {
        preferences.clearIntroCache()

        val currentState = preferences.getUserState(moshi)
        if (currentState !is UserState.Registered) {
            throw UnsupportedOperationException("Can't update on-boarding if user is not registered!")
        }

        // A null onboarding skips the upload but still marks the user onboarded below.
        onboarding?.let { data ->
            val jsonObject = onboardingAdapter.toJsonValue(data) as Map<*, *>
            // When addAnalyticsMetadata returns null, nothing is written.
            jsonObject.addAnalyticsMetadata("PD Android v7.6.0")?.let {
                firestoreService.onboardingDocument().set(it, SetOptions.merge())
            }
        }

        if (currentState.onboarded) {
            throw UnsupportedOperationException(
                "Can't update on-boarding if user is already onboarded!",
            )
        }

        // Rebuilds Registered with onboarded = true and copies anonymity and the three consent
        // flags unchanged; observers of userStateLiveData see the new value.
        preferences.edit {
            putString(
                "user_state",
                UserState.Registered(
                    anonymous = currentState.anonymous,
                    onboarded = true,
                    acceptedPrivacyPolicyAndTermsOfUse = currentState.acceptedPrivacyPolicyAndTermsOfUse,
                    acceptedProcessingPersonalHealthData = currentState.acceptedProcessingPersonalHealthData,
                    acceptedNewsletterAndOfferings = currentState.acceptedNewsletterAndOfferings,
                ).toJson(moshi),
            )
        }
    }

    /**
     * commit = true writes synchronously. clear() drops every key in the given preferences,
     * including "user", so afterwards only "user_state" remains, holding the logged-out state.
     */
    fun saveLoggedOutState(
        preferences: SharedPreferences,
        logoutState: UserState.LoggedOut,
    ) {
        preferences.edit(true) {
            clear()
            putString(
                "user_state",
                logoutState.toJson(moshi),
            )
        }
    }

    /**
     * An anonymous Registered user goes to facebookFromAnonymous with the stored Firebase refresh
     * token; the !! throws if no user is stored. Every other allowed state uses a plain Facebook
     * login. The same LiveData is passed as both progress and result, and isExpress becomes
     * tokenRefresh.
     */
    override fun loginWithFacebook(
        resultLiveData: MutableLiveData<Any?>,
        facebookAccessToken: String,
        isExpress: Boolean,
        isRegistration: Boolean,
    ) {
        if (!ensureSignedOut(resultLiveData)) return

        val loginRequest = FacebookLogInRequest(facebookAccessToken)
        val currentState = preferences.getUserState(moshi)

        val call: retrofit2.Call<AuthResponse>
        if (currentState is UserState.Registered && currentState.anonymous) {
            val anonymousRefreshToken = preferences.getUser(moshi)!!.firebaseRefreshToken

            call = authService.facebookFromAnonymous(anonymousRefreshToken, loginRequest)
        } else {
            call = authService.facebookLogin(loginRequest)
        }
        call.enqueue(
            FacebookLoginCallback(
                repository = this,
                progress = resultLiveData,
                tokenRefresh = isExpress,
                signUp = isRegistration,
                result = resultLiveData,
            ),
        )
    }

    /**
     * Example: a deprecated REGISTERED state with an oauth_token yields FACEBOOK_LOGIN. With no
     * deprecated user or no token it yields SERVER_INTERVENTION. No deprecated state at all yields
     * NOT_NEEDED.
     */
    override fun getMigrationType(): MigrationType {
        val deprecatedUserState = preferences.getUserStateDeprecated()
            ?: return MigrationType.NOT_NEEDED
        return when (deprecatedUserState) {
            UserStateDeprecated.NOT_REGISTERED -> MigrationType.NOT_NEEDED
            // Server intervention
            UserStateDeprecated.ANONYMOUS -> MigrationType.SERVER_INTERVENTION
            UserStateDeprecated.REGISTERED -> {
                val deprecatedUser = preferences.getUserDeprecated(moshi)

                if (deprecatedUser?.oauth_token == null) {
                    // No token => e-mail login
                    MigrationType.SERVER_INTERVENTION
                } else {
                    // Facebook login
                    MigrationType.FACEBOOK_LOGIN
                }
            }
            // Simple migration
            UserStateDeprecated.LOGGED_OUT -> MigrationType.LOCAL
        }
    }

    /**
     * The returned LiveData already holds an AuthErrorResult if ensureSignedOut fails; otherwise
     * the getTokens callback fills it later.
     */
    override fun loginWithEmail(
        email: String,
        password: String,
        isRegistration: Boolean,
    ): MutableLiveData<Any?> {
        val result = MutableLiveData<Any?>()
        if (!ensureSignedOut(result)) return result

        authService.getTokens(GetTokensRequest(email, password))
            .enqueue(
                GoogleEmailLoginCallback(
                    repository = this,
                    progress = result,
                    signUp = isRegistration,
                    result = result,
                    type = 1,
                ),
            )
        return result
    }

    /**
     * Only SERVER_INTERVENTION proceeds; every other type, FACEBOOK_LOGIN included, gets a
     * MigrationException at once. The chain then runs getMigrationPreparation,
     * OldTokenRefreshCallback, MigrationLoginCallback and signInToFirebase, and all of them report
     * into the one returned LiveData. Immediate errors use setValue, so this must be called on the
     * main thread.
     */
    override fun migrateFromOldApp(): MutableLiveData<Any?> {
        val result = MutableLiveData<Any?>()

        val oldUserState = preferences.getUserStateDeprecated()
        val migrationType = getMigrationType()
        if (migrationType != MigrationType.SERVER_INTERVENTION) {
            result.value = AuthErrorResult(
                MigrationException(
                    "Can't do local" +
                        " migration! userStateDeprecated = " +
                        "$oldUserState",
                ),
            )
            return result
        }
        val oldUser = preferences.getUserDeprecated(moshi)
        val userId = oldUser?.id
        val token = oldUser?.auth_token
        // The refresh request needs both the old auth_token and the old user's id.
        if (token == null || userId == null) {
            result.value = AuthErrorResult(
                MigrationException(
                    "Can't do local migration! userStateDeprecated = " +
                        "$oldUserState, userDeprecated = $oldUser",
                ),
            )
            return result
        }
        // Refresh the old app token, then log in with it
        authServiceOld.getMigrationPreparation(token, userId.toString())
            .enqueue(
                OldTokenRefreshCallback(
                    repository = this,
                    oldUser = oldUser,
                    loginResult = result,
                    oldUserState = oldUserState,
                    errorResult = result,
                ),
            )
        return result
    }

    /**
     * FACEBOOK_LOGIN migration: the old app's Facebook token logs the user in again. Without a
     * stored token a MigrationException is posted at once.
     */
    fun restore(): MutableLiveData<Any?> {
        val result = MutableLiveData<Any?>()
        val oldUser = preferences.getUserDeprecated(moshi)
        val facebookToken = oldUser?.oauth_token
        if (facebookToken == null) {
            result.value = AuthErrorResult(
                MigrationException(
                    "Can't restore Facebook login! userDeprecated = $oldUser",
                ),
            )
            return result
        }
        // Neither express nor registration; the ensureSignedOut check inside loginWithFacebook
        // still applies.
        loginWithFacebook(result, facebookToken, false, false)
        return result
    }

    /**
     * An anonymous session is ended first: the remote logout is fire-and-forget, then Firebase and
     * local state are reset. Cancellation and failure of the custom-token sign-in each go to a
     * FirebaseSignInListener. Success goes to SignInCompletedLambda.
     */
    override fun signInToFirebase(
        result: MutableLiveData<Any?>,
        user: User,
        origin: AuthFlow,
        fromRegistration: Boolean,
    ) {
        // Firstly, sign out the anonymous user, if it is working anonymously
        val userState = preferences.getUserState(moshi)
        if (userState is UserState.Registered && userState.anonymous) {
            val refreshToken = preferences.getUser(moshi)?.firebaseRefreshToken
            // Logout the anonymous user remotely, but we don't need to wait for it
            if (refreshToken != null) {
                authService.logout(refreshToken).enqueue(NoOpUnitCallback())
            }
            // Sign out locally
            firebaseAuth.signOut()
            // This clears all preferences, so if the custom-token sign-in then fails, the app is
            // left LoggedOut with no stored user.
            saveLoggedOutState(preferences, UserState.LoggedOut)
        }

        firebaseAuth.signInWithCustomToken(user.firebaseAccessToken)
            .addOnCanceledListener(FirebaseSignInListener(result))
            .addOnFailureListener(FirebaseSignInListener(result))
            .addOnSuccessListener(
                SignInCompletedLambda(result, origin, this, user, fromRegistration),
            )
    }

    /**
     * Order: drop the Firestore cache key, sign out of Firebase, persist LoggedOut, log out of
     * Facebook and Google, remove the passcode, post the Logout event, then relaunch the app in a
     * fresh task.
     */
    override fun logout(result: MutableLiveData<Any?>?) {
        // Delete the key for the Firestore encrypted cache
        try {
            // If keyAlias throws NoUidException, onCleanUp is skipped and the catch removes the
            // key with a null alias instead.
            firestoreService.keyAlias().apply {
                Encryption.removeKeyStoreKey(this)
            }
            firestoreService.onCleanUp()
        } catch (e: NoUidException) {
            timber.log.Timber.d("Missing uId, but proceeding with logging out")
            // Delete with no data path appendix (= anonymous user data)
            Encryption.removeKeyStoreKey(null)
        }
        firebaseAuth.signOut()

        // Persist the logged-out state
        saveLoggedOutState(preferences, UserState.LoggedOut)
        // Log out from Facebook; this also disallows the express sign-in
        facebookLoginManager.logOut()
        // De-register from Google
        val googleApiClient =
            GoogleSignIn.getClient(applicationContext, GoogleSignInConfig.signInOptions!!)
        // The !! on signInOptions throws if it is null.
        googleApiClient.signOut()

        // Clear the data associated with passcode
        passcodeLockRepository.removePasscode()

        // Posted before the restart; a null result posts nothing.
        result?.value = AuthEvent(AuthFlow.Logout)

        // Restart the app
        val application = applicationController as PeriodDiaryApplication
        val intent = application.applicationContext.packageManager
            .getLaunchIntentForPackage(application.applicationContext.packageName)

        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // removes the existing back stack.
        if (intent != null) {
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        application.startActivity(intent)
    }

    /**
     * FacebookErrorCallback posts only on failure; a successful refresh leaves the returned
     * LiveData without a value.
     */
    override fun refreshFacebookToken(): MutableLiveData<Any?> {
        val resultLiveData = MutableLiveData<Any?>()

        com.facebook.AccessToken.refreshCurrentAccessTokenAsync(
            FacebookErrorCallback(
                repository = this,
                resultLiveData = resultLiveData,
            ),
        )
        return resultLiveData
    }

    /**
     * If the registration / login is performed, and the stored user state
     * is set to not-signed out value, process fails immediately, and [AuthErrorResult] result is posted.
     * An anonymous registered user may always proceed.
     */
    fun ensureSignedOut(result: MutableLiveData<Any?>?): Boolean {
        val currentUserState = preferences.getUserState(moshi)
        val currentUser = firebaseAuth.currentUser

        // Checked first because an anonymous user is also Registered and would otherwise be
        // rejected below.
        if (currentUserState is UserState.Registered && currentUserState.anonymous) return true
        val registered = currentUserState is UserState.Registered
        // RemoteInitialization counts as signed in, so a login started while remote data loads is
        // refused.
        val initialization = currentUserState is UserState.RemoteInitialization
        if (registered || initialization) {
            result?.value = AuthErrorResult(
                RuntimeException(
                    "User already registered in the app, userState=" +
                        "$currentUserState",
                ),
            )
            return false
        } else if (currentUser != null) {
            result?.value = AuthErrorResult(
                RuntimeException("Firebase user not signed out, uid=${currentUser.uid} "),
            )
            return false
        }
        return true
    }
}
