/*
 * Drives the initial screen through one MediatorLiveData whose sources are added by helper
 * lambdas. Each lambda detaches its own source once it has handled it. Migration type is checked
 * first. observeUser then feeds user states to UserStateLambda in mode 0, and observeSource feeds
 * action results to it in mode 1. The constructor casts authRepository to AuthRepositoryImpl, so
 * any other implementation throws.
 */
package app.initial

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.auth.ObserverFunctionAdapter
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import monitor.ConnectionMonitor

/**
 * The InitialScreen ViewModel.
 * Observes User state and setting in order to navigate Initial Screen flows
 */
class InitialViewModel(
	val authRepository: AuthRepository,
	val connectivityMonitor: ConnectionMonitor,
	val migrationRepository: MigrationRepository,
	val firestoreService: FirestoreService,
	val settingsRepository: SettingsRepository,
) : ViewModel() {
	/**
	 * A single instance is shared so that every register and unregister call in this package
	 * refers to the same object.
	 */
	val observer = ProcessObserver(this)
	/**
	 * The migration type is read once when the ViewModel is constructed.
	 */
	val migrationType = MutableLiveData((authRepository as AuthRepositoryImpl).getMigrationType())

	val state = MediatorLiveData<InitialState>().apply {
		// MediatorLiveData only observes its sources while it is active, so migration handling
		// starts once the activity observes state.
		addSource(migrationType, ObserverFunctionAdapter(MigrationTypeLambda(this@InitialViewModel), 15))
	}

	fun observeUser() {
		val data = (authRepository as AuthRepositoryImpl).userStateLiveData
		state.addSource(data, ObserverFunctionAdapter(UserStateLambda(this, data, 0), 15))
	}

	fun observeSource(data: MutableLiveData<*>) {
		// Mode 1 treats each emission as an AuthResult and detaches after the first non-null
		// result.
		state.addSource(data, ObserverFunctionAdapter(UserStateLambda(this, data, 1), 15))
	}

	/**
	 * Stops listening for connectivity changes.
	 */
	public override fun onCleared() {
		// This also covers a connectivity retry that is still pending when the ViewModel is
		// destroyed.
		connectivityMonitor.unregister(observer)
	}
}
