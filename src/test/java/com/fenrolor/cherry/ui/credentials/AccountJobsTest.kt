/*
 * Runs the account flows through the app's LoginViewModel and repository: anonymous sign-in,
 * e-mail validation, upgrading an anonymous account, a taken e-mail, logout, terms and moving over
 * an old-app account. Results are read from view model LiveData, from the stored user and state,
 * and from FirebaseAuth's current user. Observers are attached with observeForever before each
 * action so that the LiveData is active. waitFor then blocks until the asynchronous work has
 * landed.
 */
package com.fenrolor.cherry.ui.credentials

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.auth.AuthEvent
import app.auth.AuthFlow
import app.auth.AuthRepositoryImpl
import app.auth.MigrationType
import app.lambdas.AnonymousUserViewModel
import app.onboarding.LoginViewModel
import app.onboarding.ValidationError
import app.onboarding.NotSureAnswer
import com.fenrolor.cherry.network.model.RegisterUserRequest
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.onboarding.core.data.models.Terms
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import com.fenrolor.cherry.start.SignInTestBase
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account jobs as the app runs them: the app's Koin graph (PeriodDiaryApplication), the
 * LoginViewModel and AuthRepositoryImpl, AuthApi over HTTP to the sign-in stand-in server, and the
 * Firebase Auth and Firestore stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : SignInTestBase() {
    /**
     * The backend (stand-in) has set up a new account's data; the repository listens for it
     * while its user state is observed (as the app's screens do).
     */
    private fun markDataInitialized() {
        repository.userStateLiveData.observeForever { }
        // Blocks until the stored user state turns Registered.
        waitFor { storedState() is UserState.Registered }
    }

    /**
     * Returns the view model so that callers can read its navigationEvent or call saveTerms on the
     * same instance.
     */
    private fun signInAnonymously(): LoginViewModel {
        val viewModel = koin.get<LoginViewModel>()
        // What CredentialsActivity observes
        viewModel.navigationEvent.observeForever { }
        viewModel.loading.observeForever { }
        viewModel.signInAnonymously()
        // A non-null navigation event marks the end of the sign-in, whether it succeeded or not.
        waitFor { viewModel.navigationEvent.value != null }
        return viewModel
    }

    @Test
    fun signingInAnonymouslySavesTheUserAndOpensTheNextScreen() {
        val viewModel = signInAnonymously()

        // Registered once the backend (stand-in) has set up her data; no intro terms yet, so the
        // intro asks for them
        assertSame(NotSureAnswer.INSTANCE, viewModel.navigationEvent.value)
        // Loading was switched on during the sign-in and is off again at its end.
        assertEquals(false, viewModel.loading.value)
        val user = storedUser()!!
        // The stored user and the Firebase session share one id.
        assertEquals(user.id, FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals(true, (storedState() as UserState.Registered).anonymous)
    }

    @Test
    fun aMalformedEmailIsRefusedBeforeAnyRequest() {
        val viewModel = koin.get<LoginViewModel>()
        viewModel.validationError.observeForever { }

        // The address has no domain after the @.
        viewModel.signInWithEmail("ann@", "secret12")

        assertEquals(ValidationError.INVALID_EMAIL, viewModel.validationError.value)
        // Null, not false: loading was never set, since validation stopped the call before any
        // request.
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
        // The account is known to be anonymous before the upgrade starts.
        waitFor { anonymous.value == true }

        val viewModel = koin.get<LoginViewModel>()
        viewModel.navigationEvent.observeForever { }
        viewModel.signUpWithEmail("Ann", "ann@example.com", "secret12")
        waitFor { viewModel.navigationEvent.value != null }

        assertSame(NotSureAnswer.INSTANCE, viewModel.navigationEvent.value)
        val user = storedUser()!!
        // Same id as before: the anonymous account is upgraded in place, not replaced by a new
        // one.
        assertEquals(anonymousId, user.id)
        assertEquals("ann@example.com", user.email)
        // The same account, whose data the server has already set up, now as a registered user
        waitFor { storedState() is UserState.Registered }
        assertEquals(false, (storedState() as UserState.Registered).anonymous)
        assertEquals(false, anonymous.value)
    }

    @Test
    fun signingUpWithATakenEmailShowsTheError() {
        // Registers the address through the auth service first, so the sign-up below finds it
        // taken; execute() makes the call synchronously.
        repository.authService.registerUser(RegisterUserRequest("Bea", "bea@example.com", "secret12")).execute()
        val viewModel = koin.get<LoginViewModel>()
        viewModel.navigationEvent.observeForever { }
        viewModel.validationError.observeForever { }

        viewModel.signUpWithEmail("Bea", "bea@example.com", "secret12")
        waitFor { viewModel.navigationEvent.value != null }

        assertEquals(ValidationError.LOGIN_FAILED, viewModel.validationError.value)
        // A failed sign-up stores no user.
        assertNull(storedUser())
    }

    @Test
    fun loggingOutEndsTheSession() {
        signInAnonymously()
        val result = MutableLiveData<Any?>()

        // The assertions follow with no wait, so logout must have finished when it returns.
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
        // Once the account's data is set up, the registered state still asks for terms.
        assertTrue((storedState() as UserState.Registered).requireTerms)

        // The intro's terms result (901)
        viewModel.saveTerms(Terms(true, true, false))

        // Read with no wait: saveTerms updates the stored state before it returns.
        val state = storedState() as UserState.Registered
        assertEquals(false, state.requireTerms)
        assertEquals(true, state.anonymous)
    }

    @Test
    fun anOldAppAccountMovesOverWithItsServerToken() {
        // The preferences as the old app left them: a registered user type and a user record with
        // the numeric id 42 and an auth token; commit writes them synchronously, so
        // getMigrationType reads them at once.
        repository.preferences.edit().putString("user_type", "registered")
            .putString("period_user", """{"id":42,"email":"ann@example.com","auth_token":"old-token","oauth_token":null,"device_id":null,"uid":null}""")
            .commit()
        assertEquals(MigrationType.SERVER_INTERVENTION, repository.getMigrationType())

        val result = repository.migrateFromOldApp()
        waitFor { result.value != null }

        assertEquals(AuthEvent(AuthFlow.OldAppTokenLogin), result.value)
        // The old numeric id 42 becomes the Firebase uid and the stored user id, as the string
        // "42".
        assertEquals("42", FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals("42", storedUser()!!.id)
    }
}
