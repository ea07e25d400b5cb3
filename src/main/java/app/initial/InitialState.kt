package app.initial

/**
 * What the initial screen shows or where it goes next.
 */
sealed interface InitialState

/**
 * The stored user state could not be read.
 */
object ProcessException : InitialState

/**
 * No signed-in user: the credentials screen comes next.
 */
object ProcessUnauthenticated : InitialState

/**
 * The signed-in user is loaded: the main screen comes next.
 */
object ProcessAuthenticated : InitialState

/**
 * The Facebook session could not be renewed: the user signs in with Facebook again.
 */
object FacebookRefreshFailedState : InitialState

/**
 * An action that can fail and be retried; while it runs it is the state itself.
 */
interface CredentialsAction : InitialState

enum class CredentialsActionType : CredentialsAction {
    MIGRATION,
    CONNECTIVITY_RETRY,
    FB_REFRESH,
}

/**
 * A failed action, kept so that a retry repeats it.
 */
open class ProcessState(val source: CredentialsAction) : InitialState

/**
 * The action failed with an error without a message.
 */
class ProcessGenericErrorState(process: CredentialsAction) : ProcessState(process)
