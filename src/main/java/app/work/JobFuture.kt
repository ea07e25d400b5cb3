/*
 * Wraps a job as a future. The get, cancel, isDone and listener calls all delegate to one internal
 * future created with the object. The constructor gives the job a handler bound to this instance.
 * isCancelled is worked out by testing the type of that future's field a, not by calling its own
 * method.
 */
package app.work

import Aa.w0_2
import app.ui.handlers.ActionHandler
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class JobFuture(job: w0_2) : Q7.b_2 {
    private val future = L2.j_2()

    init {
        // Reacts to the job's completion through the shared handler
        job.N(ActionHandler(this, 9))
    }

    @Throws(InterruptedException::class)
    override fun get(): Any? {
        return future.get()
    }

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Any? {
        return future.get(timeout, unit)
    }

    override fun a(runnable: Runnable, executor: Executor) {
        future.a(runnable, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return future.a is L2.a_2
    }

    override fun isDone(): Boolean {
        return future.isDone
    }
}
