/*
 * Handles the first value of the view model's encryption flag, then stops listening to it. If
 * encrypted data exists, the user can only be loaded while the key store key for the Firestore key
 * alias still exists. When that key is missing, the user is logged out instead. When there is no
 * encrypted data, the user is loaded straight away through UserLoadedLambda.
 */
package app.initial

import androidx.lifecycle.LiveData
import app.auth.AuthRepositoryImpl
import app.auth.ObserverFunctionAdapter
import com.fenrolor.pdcore.utils.Encryption

class EncryptionCheckLambda(
	private val viewModel: InitialViewModel,
	private val source: LiveData<*>,
) : (Boolean?) -> Unit {
	override fun invoke(exists: Boolean?) {
		// Removing the flag's source first makes this a one-shot check, so later emissions of the
		// flag are ignored.
		viewModel.state.removeSource(source)
		val mediator = viewModel.state
		val authRepository = viewModel.authRepository
		// A null flag is handled like false.
		if (exists == true) {
			// Encrypted data can only be read when the key store key is still there
			if (Encryption.existsKeyStoreKey(viewModel.firestoreService.keyAlias())) {
				val userData = (authRepository as AuthRepositoryImpl).userLiveData
				mediator.addSource(userData, ObserverFunctionAdapter(UserLoadedLambda(viewModel, userData), 15))
			} else {
				(authRepository as AuthRepositoryImpl).logout(null)
			}
		} else {
			val userData = (authRepository as AuthRepositoryImpl).userLiveData
			mediator.addSource(userData, ObserverFunctionAdapter(UserLoadedLambda(viewModel, userData), 15))
		}
	}
}
