/*
 * Process state marking an action for retry, for example when there is no internet.
 */
package app.initial

class ProcessRetryState(
	process: CredentialsAction,
) : ProcessState(process)
