package app.init

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(val crashlytics: FirebaseCrashlytics) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Verbose and debug messages are not sent to the crash reporter.
        if (priority == 2 || priority == 3) {
            return
        }
        // The write goes to the crash reporter's background worker, stamped with the time elapsed
        // since its start, off the caller's thread; the throwable is recorded separately.
        crashlytics.log(message)
        if (throwable != null) {
            crashlytics.recordException(throwable)
        }
    }
}
