/*
 * Waits until the observed migration state becomes Supported, then detaches and marks the process
 * unauthenticated. Null and other values are ignored.
 */
package app.initial

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.MigrationState

class MigrationStateLambda(
	private val viewModel: InitialViewModel,
	private val source: LiveData<*>,
) : (MigrationState?) -> Unit {
	override fun invoke(state: MigrationState?) {
		if (state == MigrationState.Supported) {
			viewModel.state.removeSource(source)
			viewModel.state.value = ProcessUnauthenticated
		}
	}
}
