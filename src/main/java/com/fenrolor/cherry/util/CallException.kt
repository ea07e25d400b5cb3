package com.fenrolor.cherry.util

/**
 * Exceptions that a network call can fail with.
 */
sealed class CallException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {

    /**
     * The server answered with a non-successful HTTP response.
     * @param statusCode The HTTP status code of the response.
     * @param message The error message taken from the response.
     */
    class HttpException(val statusCode: Int, message: String) : CallException(message, null)

    /**
     * The call failed because the network could not be reached
     * ([java.net.UnknownHostException], [java.net.SocketException] or [java.net.SocketTimeoutException]).
     * @param cause The underlying networking error.
     */
    class NoInternetException(cause: Throwable) : CallException(null, cause)

    /**
     * The call failed for any other reason.
     * @param message An optional description of the failure.
     * @param cause The underlying error.
     */
    class UnexpectedNetworkException(message: String?, cause: Throwable?) : CallException(message, cause)
}
