/*
 * Rewrites the headers of each outgoing request, setting X-USER-AGENT from the device model and OS
 * release and User-Agent from the system http.agent property, then passes the request on.
 */
package app.network.auth

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.Interceptor.Chain
import android.os.Build
import java.util.Locale

/**
 * Adds a User-Agent and a X-USER-AGENT header to all app requests.
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Chain): Response {
        val request =
            chain.request().newBuilder().apply {
                val userAgentHeader = "${Build.MODEL};Android ${Build.VERSION.RELEASE};v7.6.0"
                header("X-USER-AGENT", userAgentHeader)
            }

        request.apply {
            val androidVersion = "Android ${Build.VERSION.RELEASE}"
            // A null or empty http.agent falls back to "Android <release>" alone. A value that
            // lacks "android" in any letter case gets "; Android <release>" appended, and any
            // other value is kept as it is.
            val userAgent = System.getProperty("http.agent")?.takeIf { it.isNotEmpty() }?.let {
                if (!it.lowercase(Locale.getDefault()).contains("android")) {
                    "$it; $androidVersion"
                } else {
                    it
                }
            } ?: androidVersion

            header("User-Agent", userAgent)
        }
        return chain.proceed(request.build())
    }
}
