package app.initial

import androidx.lifecycle.LiveData

/**
 * The registered user's data: once it is there the main screen comes next; without it the user
 * signs in again.
 */
class UserLoadedLambda(
	private val viewModel: InitialViewModel,
	private val source: LiveData<*>,
) : (Any?) -> Unit {
	override fun invoke(user: Any?) {
		viewModel.state.removeSource(source)
		viewModel.state.value = if (user != null) ProcessAuthenticated else ProcessUnauthenticated
	}
}
