/*
 * Builds a work request for DiagnosticsWorker by default, or for any given worker class.
 */
package app.work

import androidx.work.impl.workers.DiagnosticsWorker

class DiagnosticsWorkRequestBuilder : WorkRequestBuilder {
    constructor() : super(DiagnosticsWorker::class.java)

    constructor(workerClass: Class<*>) : super(workerClass)
}
