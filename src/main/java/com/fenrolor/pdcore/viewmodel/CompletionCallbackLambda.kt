package com.fenrolor.pdcore.viewmodel

/**
 * Invokes [onCompleted], if set, when a job completes.
 */
class CompletionCallbackLambda(
    private val onCompleted: (() -> Unit)?,
) : Function1<Throwable?, Unit> {
    /**
     * The throwable is ignored, so success, failure and cancellation all invoke the callback.
     */
    override fun invoke(throwable: Throwable?) {
        onCompleted?.invoke()
    }
}
