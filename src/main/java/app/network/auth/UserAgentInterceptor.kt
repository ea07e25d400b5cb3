package app.network.auth

import okhttp3.Interceptor as D_2
import okhttp3.Response as S_2
import okhttp3.Interceptor.Chain as f_2
import android.os.Build
import java.util.Locale

/**
 * Adds a User-Agent and a X-USER-AGENT header to all app requests.
 */
class UserAgentInterceptor : D_2 {
    override fun intercept(chain: f_2): S_2 {
        val request =
            chain.request().newBuilder().apply {
                // X-USER-AGENT is model, Android release and app version, separated by semicolons.
                val userAgentHeader = "${Build.MODEL};Android ${Build.VERSION.RELEASE};v7.6.0"
                header("X-USER-AGENT", userAgentHeader)
            }

        request.apply {
            val androidVersion = "Android ${Build.VERSION.RELEASE}"
            val userAgent = System.getProperty("http.agent")?.takeIf { it.isNotEmpty() }?.let {
                // The Android version is appended only when the system agent doesn't already
                // mention Android (case-insensitive), so it isn't repeated.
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
