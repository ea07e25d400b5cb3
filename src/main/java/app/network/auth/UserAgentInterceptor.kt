package app.network.auth

import La.D_2
import La.S_2
import Qa.f_2
import android.os.Build
import java.util.Locale

/**
 * Adds a User-Agent and a X-USER-AGENT header to all app requests.
 */
class UserAgentInterceptor : D_2 {
    override fun a(chain: f_2): S_2 {
        val request =
            chain.e.r().apply {
                // X-USER-AGENT is model, Android release and app version, separated by semicolons.
                val userAgentHeader = "${Build.MODEL};Android ${Build.VERSION.RELEASE};v7.6.0"
                c.b("X-USER-AGENT", userAgentHeader)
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

            c.b("User-Agent", userAgent)
        }
        return chain.b(request.a())
    }
}
