/*
 * Turns the auth repository's user-state stream into a Boolean LiveData that is true only for a
 * registered anonymous user.
 */
package app.lambdas

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl

/**
 * Exposes whether the current auth user is anonymous.
 */
class AnonymousUserViewModel(authRepository: AuthRepository) : ViewModel() {
    /**
     * The repository is cast to AuthRepositoryImpl to reach userStateLiveData, and each emission
     * is mapped by the shared IsAnonymousUserMapper.
     */
    val anonymousState: LiveData<Boolean> =
        (authRepository as AuthRepositoryImpl).userStateLiveData.map(
            IsAnonymousUserMapper.instance
        )
}
