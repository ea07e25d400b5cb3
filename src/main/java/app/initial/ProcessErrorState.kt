/*
 * Process state that pairs the failed action with its throwable's message.
 */
package app.initial

class ProcessErrorState(
	process: CredentialsAction,
	val message: String,
) : ProcessState(process)
