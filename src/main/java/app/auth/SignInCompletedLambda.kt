/*
 * Runs after Firebase accepts the custom token. It replaces all stored preferences with a
 * RemoteInitialization state and the signed-in user, starts fetching the FCM token, and posts the
 * AuthEvent.
 */
package app.auth

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.fcm.FcmTokenListener
import com.fenrolor.pdcore.repository.model.User
import com.fenrolor.cherry.repository.model.UserState
import com.google.firebase.messaging.FirebaseMessaging

class SignInCompletedLambda(
    val result: MutableLiveData<Any?>,
    val origin: AuthFlow,
    val repository: AuthRepositoryImpl,
    val user: User,
    val fromRegistration: Boolean,
) : (com.google.firebase.auth.AuthResult) -> Unit {
    override fun invoke(authResult: com.google.firebase.auth.AuthResult) {
        // clear() removes every other key first. The new "user_state" makes userStateLiveData
        // start the Firestore data-root listener.
        repository.preferences.edit {
            clear()
            putString(
                "user_state",
                UserState.RemoteInitialization(origin == AuthFlow.Anonymous).toJson(repository.moshi),
            )
            putString(
                "user",
                user.toJson(repository.moshi),
            )
        }
        // Fetch the FCM token of this installation
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(repository, 0))
        // A registration reports LoginAfterRegister instead of its origin flow.
        val nextState = if (fromRegistration) {
            AuthEvent(AuthFlow.LoginAfterRegister)
        } else {
            AuthEvent(origin)
        }
        result.value = nextState
    }
}
