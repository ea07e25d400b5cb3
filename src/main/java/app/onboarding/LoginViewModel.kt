/*
 * Keeps sign-in and onboarding state and sends each auth request through the repository. Each
 * request that is sent yields a LiveData of results, which observeLoginResult attaches as a source
 * of loading, validationError and navigationEvent. Successful sign-ins then go through
 * observeUserState to pick the next screen. loginRequested, set by the screens before calling in,
 * tells signInWithGoogle whether this is a login or a new account. All repository work casts
 * authRepository to AuthRepositoryImpl, so any other implementation throws ClassCastException.
 */
package app.onboarding

import android.content.SharedPreferences
import android.provider.Settings
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.analytics.AnalyticsTracker
import app.auth.AnonymousLoginCallback
import app.auth.AuthErrorResult
import app.auth.AuthEvent
import app.auth.AuthFlow
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.auth.AuthResult
import app.auth.EmailRegisterCallback
import app.auth.GoogleEmailLoginCallback
import com.fenrolor.cherry.network.model.GoogleSignInRequest
import com.fenrolor.cherry.network.model.LoginAnonymouslyRequest
import com.fenrolor.cherry.network.model.RegisterUserRequest
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.model.getUser
import com.fenrolor.pdcore.repository.model.getUserState
import com.fenrolor.cherry.repository.model.loadIntroCache
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.core.data.models.Terms
import com.fenrolor.pdcore.features.subscription.ScreenType
import timber.log.Timber
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import org.joda.time.DateTime

class LoginViewModel(
        val authRepository: AuthRepository,
        val pregnancyRepository: PregnancyRepository,
        val preferences: SharedPreferences,
        private val analyticsProxy: AnalyticsTracker,
        val firestoreService: FirestoreService,
        val cacheRepository: CacheRepository,
        val remoteConfigRepository: FirebaseRemoteConfigRepository
) : ViewModel() {

    val authState = MediatorLiveData<UserState>()

    val loading = MediatorLiveData<Boolean>()

    val validationError = MediatorLiveData<ValidationError>()

    /**
     * Receives one-off navigation answers: ThreeOptionAnswer values, ErrorEvent, ScreenTypeArgs
     * and whatever UserStateObserver posts.
     */
    val navigationEvent = MediatorLiveData<Answer>()

    val pendingEvent = MutableLiveData<Answer>()

    var periodDuration : Int?  = null

    var terms: Terms? = null

    /**
     * Set true by the login paths and false by signUpWithEmail; signInWithGoogle reads it to
     * decide isNewAccount.
     */
    var loginRequested: Boolean = false

    init {
        authState.addSource((authRepository as AuthRepositoryImpl).userStateLiveData) {
            authState.value = it
        }
    }

    /**
     * Rewrites the stored Registered state with the three consents from terms, keeping its
     * anonymous and onboarded flags. It goes through the repository's preferences and moshi, not
     * this class's preferences field. Any other state throws, so call it only after registration.
     */
    fun saveTerms(terms: Terms) {
        val privacy = terms.acceptedPrivacyPolicyAndTermsOfUse
        val health = terms.acceptedProcessingPersonalHealthData
        val updates = terms.acceptedNewsletterAndOfferings

        val repository = authRepository as AuthRepositoryImpl
        val repositoryPreferences = repository.preferences
        val moshi = repository.moshi

        when (val userState = repositoryPreferences.getUserState(moshi)) {

            is UserState.Registered -> {
                val newUserState = UserState.Registered(
                        userState.anonymous,
                        userState.onboarded,
                        privacy,
                        health,
                        updates
                )
                repositoryPreferences.edit().putString("user_state", newUserState.toJson(moshi)).apply()
            }

            else -> {
                throw UnsupportedOperationException("Can't save terms since there is no registered yet!")
            }
        }
    }

    /**
     * Each call adds new lambdas as observers, so passing a holder that is already attached makes
     * addSource throw. Setting loading first lets isLoading() block repeat requests before the
     * first result arrives.
     */
    fun observeLoginResult(holder: LiveData<Any?>) {
        loading.value = true
        loading.addSource(holder) {
            // Any outcome, success or error, ends the loading.
            loading.value = it !is AuthResult
        }
        validationError.addSource(holder) {
            // Only a failure posts the error; a success leaves validationError unchanged.
            if (it is AuthErrorResult) {
                validationError.value = ValidationError.LOGIN_FAILED
            }
        }

        navigationEvent.addSource(holder) {
            when (it) {
                is AuthEvent -> {
                    when (it.flow) {
                        AuthFlow.Logout -> navigationEvent.value = ThreeOptionAnswer.first
                        // Every sign-in and new account goes where the user's state leads
                        // (UserStateObserver: the intro's terms are saved once registered, then
                        // the questionnaire for a first-time user).
                        else -> observeUserState()
                    }
                }

                is AuthErrorResult -> {
                    navigationEvent.value = ErrorEvent(it.cause.message ?: it.cause.toString())
                }
            }
        }
    }

    /**
     * The return of updateOnboarding is not read; loading is set and cleared around it, and the
     * screen is then sent to navigateTo through ScreenTypeArgs.
     */
    fun saveConfiguration(configuration: OnboardingUserConfiguration, navigateTo: ScreenType) {
        loading.value = true
        (authRepository as AuthRepositoryImpl).updateOnboarding(configuration)

        periodDuration = configuration.periodDuration

        loading.value = false
        navigationEvent.value = ScreenTypeArgs(navigateTo)
    }


    fun isLoading(): Boolean {
        return loading.value ?: false
    }

    /* Follows the repository's user state with navigation and loading. */
    fun observeUserState() {
        // UserStateObserver removes the source once it has picked a destination; the loading
        // source removes itself on its first delivery, which may be the current value if the
        // source already holds one. Calling again before that delivery throws, because the same
        // source would be added with a new observer.
        val source = (authRepository as AuthRepositoryImpl).userStateLiveData
        navigationEvent.addSource(source, UserStateObserver(this, source))
        loading.addSource(source) {
            loading.removeSource(source)
            loading.value = false
        }
    }

    /**
     * Sends the Google idToken, linking it to the stored account when that account is anonymous.
     * When ensureSignedOut returns false nothing is enqueued, yet liveData is still observed, so
     * whatever ensureSignedOut put in it reaches the screen.
     */
    fun signInWithGoogle(idToken: String) {
        if (isLoading()) return

        // loginRequested is false after signUpWithEmail or when no button set it, which marks the
        // result as a new account.
        val isNewAccount = !loginRequested
        val repository = authRepository as AuthRepositoryImpl
        val liveData = MutableLiveData<Any?>()
        if (repository.ensureSignedOut(liveData)) {
            val request = GoogleSignInRequest(idToken)
            val repositoryPreferences = repository.preferences
            val moshi = repository.moshi
            val userState = repositoryPreferences.getUserState(moshi)
            val api = repository.authService
            // An anonymous account is linked to Google instead of creating a new one
            val call = if (userState is UserState.Registered && userState.anonymous) {
                val user = repositoryPreferences.getUser(moshi)
                // The !! throws if the state says anonymous but no user is stored.
                api.googleFromAnonymous(user!!.firebaseRefreshToken, request)
            } else {
                api.googleLogin(request)
            }
            call.enqueue(GoogleEmailLoginCallback(repository, liveData, isNewAccount, liveData, 0))
        }
        observeLoginResult(liveData)
    }


    fun signInAnonymously() {
        if (isLoading()) return

        val repository = authRepository as AuthRepositoryImpl
        val liveData = MutableLiveData<Any?>()
        if (repository.ensureSignedOut(liveData)) {
            val contentResolver = repository.contentResolver
            // The current time is appended to ANDROID_ID, so repeated calls on one device send
            // different ids.
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) + DateTime.now()
            val request = LoginAnonymouslyRequest(deviceId)
            repository.authService.loginAnonymously(request).enqueue(AnonymousLoginCallback(repository, liveData, liveData))
        }
        observeLoginResult(liveData)
    }

    fun signInWithEmail(email: String, password: String) {
        // Mark login has been requested
        loginRequested = true
        // Validation runs only when not loading, so a tap during a request leaves errors
        // unchanged.
        if (!isLoading() && validateCredentials(email, password)) {
            observeLoginResult((authRepository as AuthRepositoryImpl).loginWithEmail(email, password, false))
        }
    }

    /**
     * Registers the account, or upgrades a stored anonymous one, then maps the result through
     * switchMap: an error is passed on as is, while any other value starts loginWithEmail, so the
     * screen observes the login outcome. A blank name sets EMPTY_NAME and skips the credential
     * checks.
     */
    fun signUpWithEmail(name: String, email: String, password: String) {
        // Cleared before the loading check, so a later Google sign-in counts as a new account.
        loginRequested = false
        if (isLoading()) return
        if (name.trim().isEmpty()) {
            validationError.value = ValidationError.EMPTY_NAME
        } else if (validateCredentials(email, password)) {
            val repository = authRepository as AuthRepositoryImpl
            val registerResult = MutableLiveData<Any?>()
            var result: LiveData<Any?> = registerResult
            // If ensureSignedOut returns false, nothing is sent, and the unmapped registerResult
            // (holding its error) is what gets observed.
            if (repository.ensureSignedOut(registerResult)) {
                val request = RegisterUserRequest(name, email, password)
                val userState = repository.preferences.getUserState(repository.moshi)
                // An anonymous account is upgraded instead of creating a new one
                val call = if (userState is UserState.Registered && userState.anonymous) {
                    val user = repository.preferences.getUser(repository.moshi)!!
                    repository.authService.registerUserFromAnonymous(user.firebaseRefreshToken, request)
                } else {
                    repository.authService.registerUser(request)
                }
                call.enqueue(EmailRegisterCallback(registerResult, registerResult))
                // switchMap's function runs only while result has an active observer, which it
                // gains through the mediators in observeLoginResult.
                result = registerResult.switchMap {
                    if (it is AuthErrorResult) MutableLiveData<Any?>(it)
                    else repository.loginWithEmail(email, password, false)
                }
            }
            observeLoginResult(result)
        }
    }

    fun validateCredentials(email: String, password: String): Boolean {

        // The blank check trims, but the pattern sees the untrimmed email, so surrounding spaces
        // make it invalid.
        val isValidEmail = email.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email)
            .matches()

        // Length is counted after trimming: "  abc12 " trims to "abc12", 5 characters, and fails;
        // inner spaces still count.
        val isValidPassword = password.trim().length >= 6

        if (!isValidEmail)
            validationError.value = ValidationError.INVALID_EMAIL

        // When both checks fail, this assignment comes last, so validationError ends holding
        // PASSWORD_TOO_SHORT.
        if (!isValidPassword)
            validationError.value = ValidationError.PASSWORD_TOO_SHORT


        return isValidEmail && isValidPassword
    }



    /**
     * Reads the stored intro answer as an index into AppUsageReason.values(). A missing cache or
     * reason gives null, and an index outside the enum, such as -1 or values().size, is logged and
     * gives null.
     */
    fun getAppUsageReason(): AppUsageReason? {
        val cache = preferences.loadIntroCache()
        return try {
            val reason = cache?.appReason ?: return null
            AppUsageReason.values()[reason]
        } catch (e: IndexOutOfBoundsException) {
            Timber.e("Unable to parse app reason from cache!")
            null
        }
    }

    /**
     * Gives null when no intro cache is stored or it has no year.
     */
    fun getYearOfBirth(): Int? {
        val cache = preferences.loadIntroCache()
        return cache?.yearOfBirth
    }



}
