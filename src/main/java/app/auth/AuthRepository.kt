package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.repository.model.User

/**
 * Session of the signed-in user: state and user come from preferences; sign-in, logout and the
 * old-app migration post their outcome (an [AuthResult]) to the LiveData they return or are given.
 */
interface AuthRepository {
    val userStateLiveData: MediatorLiveData<UserState>

    val userLiveData: LiveData<User?>

    fun updateOnboarding(onboarding: OnboardingUserConfiguration?)

    fun loginWithFacebook(
        resultLiveData: MutableLiveData<Any?>,
        facebookAccessToken: String,
        isExpress: Boolean,
        isRegistration: Boolean,
    )

    fun getMigrationType(): MigrationType

    fun loginWithEmail(email: String, password: String, isRegistration: Boolean): MutableLiveData<Any?>

    fun migrateFromOldApp(): MutableLiveData<Any?>

    fun signInToFirebase(result: MutableLiveData<Any?>, user: User, origin: AuthFlow, fromRegistration: Boolean)

    fun logout(result: MutableLiveData<Any?>?)

    fun refreshFacebookToken(): MutableLiveData<Any?>
}
