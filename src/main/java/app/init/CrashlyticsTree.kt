package app.init

import crashcore.LogWriteTask
import crashreporting.ServiceFactory
import logging.LogTree

class CrashlyticsTree(val crashlytics: ServiceFactory) : LogTree() {
    override fun log(priority: Int, message: String, throwable: Throwable?) {
        // Verbose and debug messages are not sent to the crash reporter.
        if (priority == 2 || priority == 3) {
            return
        }
        val core = crashlytics.core
        // Elapsed time since core start: a start of 1000 and a current time of 4500 give 3500 ms.
        val logEntry = LogWriteTask(
            core.controller,
            System.currentTimeMillis() - core.startTime,
            message
        )
        // The write goes to the background worker, off the caller's thread; the throwable is
        // recorded separately.
        core.controller.backgroundWorker.submit(logEntry)
        if (throwable != null) {
            crashlytics.recordException(throwable)
        }
    }
}
