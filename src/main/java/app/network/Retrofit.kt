package app.network

import app.network.auth.UserAgentInterceptor
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A Retrofit for the given server, reading and writing JSON with this Moshi; every request carries
 * the app's user agent headers.
 */
fun Moshi.retrofit(baseUrl: String): Retrofit =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(UserAgentInterceptor()).build())
        .addConverterFactory(MoshiConverterFactory.create(this))
        .build()
