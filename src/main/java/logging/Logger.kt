package logging

import timber.log.Timber

/**
 * App log: plain messages and caught exceptions.
 */
object Logger {

    fun log(message: String) {
        Timber.i(message)
    }

    fun exception(throwable: Throwable) {
        Timber.e(throwable)
    }
}
