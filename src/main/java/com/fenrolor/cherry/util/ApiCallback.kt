package com.fenrolor.cherry.util

import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that passes the body of a successful response to [onSuccess]
 * (or [Unit] when there is no body) and reports every failure to [onError] as a [CallException].
 */
abstract class ApiCallback<T> : Callback<T>, KoinComponent {

    /**
     * Resolved from Koin at construction; construction throws if no Moshi is registered.
     */
    private val moshi: Moshi = get()

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // A success without a body (e.g. 204) arrives as Unit, so onSuccess never gets null.
            onSuccess(response.body() ?: Unit)
        } else {
            onError(ErrorMapper.toHttpException(moshi, response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onError(ErrorMapper.toCallException(t))
    }

    abstract fun onSuccess(body: Any)

    abstract fun onError(error: CallException)
}
