package com.fenrolor.cherry.util

import com.squareup.moshi.Moshi
import okhttp3.Headers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that passes the headers and body of a successful response to [onSuccess]
 * (the body being [Unit] when there is none) and reports every failure to [onError] as a [CallException].
 */
abstract class ApiCallbackWithHeaders<T> : Callback<T>, KoinComponent {

    /**
     * Resolved from Koin at construction; construction throws if no Moshi is registered.
     */
    private val moshi: Moshi = get()

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // Headers are passed even when the body is absent; the body is then Unit.
            onSuccess(response.headers(), response.body() ?: Unit)
        } else {
            // Only the status code and message reach onError; the error response's headers are not
            // passed on.
            onError(ErrorMapper.toHttpException(moshi, response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onError(ErrorMapper.toCallException(t))
    }

    abstract fun onSuccess(headers: Headers, body: Any)

    abstract fun onError(error: CallException)
}
