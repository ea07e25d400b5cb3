package com.fenrolor.cherry.util

import com.fenrolor.cherry.network.model.ErrorResponseType1
import com.fenrolor.cherry.network.model.ErrorResponseType2
import com.squareup.moshi.Moshi
import retrofit2.Response
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Maps failed network calls to [CallException]s.
 */
object ErrorMapper {

    /**
     * Maps [t] to [CallException.NoInternetException] for connectivity errors
     * ([UnknownHostException], [SocketException], [SocketTimeoutException]),
     * and to [CallException.UnexpectedNetworkException] for anything else.
     */
    fun toCallException(t: Throwable): CallException {
        // SocketTimeoutException is not a SocketException subclass, so it is listed separately.
        return when (t) {
            is UnknownHostException, is SocketException, is SocketTimeoutException -> CallException.NoInternetException(
                t
            )
            else -> CallException.UnexpectedNetworkException(
                null,
                t
            )
        }
    }

    /**
     * Builds a [CallException.HttpException] from a non-successful [response].
     * The message is read from the error body when it parses as one of the known error formats,
     * otherwise a default message with the response code is used.
     */
    fun toHttpException(moshi: Moshi, response: Response<*>): CallException.HttpException {
        val errorCode = response.code()
        // Used when the body is missing or unreadable, e.g. "Error, response code 404!".
        var errorMessage = "Error, response code $errorCode!"
        val errorBody = response.errorBody()
        errorBody?.let {
            // string() consumes the body, so it is read once and shared by both parse attempts.
            val data = errorBody.string()
            try {
                // `!!` turns a null parse result into an exception, so the second format is still
                // tried.
                errorMessage = moshi.adapter(ErrorResponseType1::class.java).fromJson(data)!!.msg
            } catch (e: Exception) {
                try {
                    errorMessage = moshi.adapter(ErrorResponseType2::class.java).fromJson(data)!!.message
                } catch (e: Exception) {
                    // The body is in neither known format; keep the default message.
                }
            }
        }
        // The status code always comes from the response, whichever message was chosen.
        return CallException.HttpException(statusCode = errorCode, errorMessage)
    }
}
