package app.initial

import app.auth.AuthRepositoryImpl
import app.auth.MigrationType

/**
 * Starts the initial flow from the migration the stored session needs: none observes the user, a
 * data migration runs it first, and an old Facebook session is renewed first.
 */
class MigrationTypeLambda(private val viewModel: InitialViewModel) : (MigrationType?) -> Unit {
	override fun invoke(type: MigrationType?) {
		val authRepository = viewModel.authRepository as AuthRepositoryImpl
		// Handled once: later values of the migration type do not restart the flow.
		viewModel.state.removeSource(viewModel.migrationType)
		when (type) {
			MigrationType.LOCAL, MigrationType.SERVER_INTERVENTION -> {
				// The state must hold the action before observing, because the error path in
				// UserStateLambda reads it back from state.value.
				viewModel.state.value = CredentialsActionType.MIGRATION
				viewModel.observeSource(authRepository.migrateFromOldApp())
			}
			MigrationType.FACEBOOK_LOGIN -> {
				viewModel.state.value = CredentialsActionType.FB_REFRESH
				viewModel.observeSource(authRepository.refreshFacebookToken())
			}
			else -> viewModel.observeUser()
		}
	}
}
