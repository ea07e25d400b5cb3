/*
 * Runnable whose kind selects its action: it either calls resume on the connectivity callback or
 * does nothing.
 */
package app.ui

import app.connectivity.ConnectivityCallback

class ConnectivityRunnable(
        val connectivityCallback: ConnectivityCallback,
        val kind: Int,
) : Runnable {
    override fun run() {
        // Only kind 1 is skipped; 0 and every other value resume.
        when (kind) {
            0 -> connectivityCallback.resume()
            // Nothing to run for this kind.
            1 -> Unit
            else -> connectivityCallback.resume()
        }
    }
}
