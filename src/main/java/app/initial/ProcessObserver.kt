/*
 * On resume, unregisters itself and turns the pending action into a retry state.
 */
package app.initial

class ProcessObserver(private val viewModel: InitialViewModel) {
	fun resume() {
		viewModel.connectivityMonitor.unregister(this)
		val state = viewModel.state
		state.value = ProcessRetryState(state.value as CredentialsAction)
	}
}
