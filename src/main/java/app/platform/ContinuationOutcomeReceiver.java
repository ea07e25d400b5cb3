/*
 * Bridges an android.os.OutcomeReceiver callback to a coroutine Continuation. The inherited
 * AtomicBoolean starts false and is flipped by compareAndSet on the first outcome. Because of
 * that, only the first of onResult or onError resumes the continuation, and any later callback is
 * ignored.
 */
package app.platform;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import runtime.ContinuationSource;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation continuation;

    public ContinuationOutcomeReceiver(ContinuationSource continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override // android.os.OutcomeReceiver
    public final void onError(Throwable e) {
        // The continuation is resumed with a failure Result built by ResultKt.createFailure, so
        // the waiting coroutine receives the exception.
        if (compareAndSet(false, true)) {
            Continuation continuation = this.continuation;
            // A Result is handed over in its unboxed form
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    @Override // android.os.OutcomeReceiver
    public final void onResult(Object result) {
        // A result passed in after an error, or after an earlier result, fails this check and is
        // dropped.
        if (compareAndSet(false, true)) {
            Continuation continuation = this.continuation;
            continuation.resumeWith(result);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // get() reports true once an outcome has been delivered.
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
