/*
 * Completes a TaskCompletionSource when a background task finishes and, through b, runs a batch
 * write in the period or pregnancy repository. The fields are typed Object and cast per use:
 * onComplete reads them as BackgroundTask, TaskCompletionSource and TaskResult, while b reads
 * primary and secondary as lists and the repository by kind. The constructor and values used
 * therefore decide which method can run without ClassCastException.
 */
package com.fenrolor.pdcore.repository;

import background.BackgroundTask;

import callbacks.CompletionCallback;

import runnables.DispatchingRunnable;

import work.TaskExecutors;
import work.TaskResult;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class RetryingTaskListener implements CompletionCallback {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;
    public final Object repository;

    /**
     * Kind 0 sends b to PeriodRepositoryImpl.
     */
    public RetryingTaskListener(List list, List list2, PeriodRepositoryImpl periodRepositoryImpl, boolean flag) {
        this.kind = 0;
        this.primary = list;
        this.secondary = list2;
        this.repository = periodRepositoryImpl;
        this.flag = flag;
    }

    @Override
    public final void onComplete(Exception exc) {
        BackgroundTask backgroundTask = (BackgroundTask) this.primary;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.secondary;
        TaskResult taskResult = (TaskResult) this.repository;
        // Throws NullPointerException on a null task before the exception is examined.
        backgroundTask.getClass();
        // A failure completes the source with that exception at once and skips the wait.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
            return;
        }
        // With flag set, the latch goes to a runnable on a new thread, and this thread blocks
        // until the latch is counted down or two seconds pass; the result is set in both cases.
        if (this.flag) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new DispatchingRunnable(24, backgroundTask, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = TaskExecutors.EXECUTOR;
            // Wait up to two seconds for the latch, keeping the thread's interrupt status.
            boolean interrupted = false;
            try {
                long remainingNanos = timeUnit.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                        // Example: interrupted after 0.5 seconds, the loop waits again for the
                        // remaining 1.5; once past the deadline the remaining time is negative and
                        // await returns at once.
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // trySetResult leaves an already completed source unchanged instead of throwing.
        taskCompletionSource.trySetResult(taskResult);
    }

    /**
     * Any kind other than 0 goes to PregnancyRepositoryImpl, with flag and repository passed in
     * swapped order compared with the period call.
     */
    public final void b(c9.D_2 batch) {
        int i = this.kind;
        boolean flag = this.flag;
        Object repository = this.repository;
        Object secondary = this.secondary;
        List list = (List) this.primary;
        List list2 = (List) secondary;
        switch (i) {
            case 0:
                PeriodRepositoryImpl.runBatchUpdate(list, list2, (PeriodRepositoryImpl) repository, flag, batch);
                break;
            default:
                PregnancyRepositoryImpl.writeBatch(list, list2, flag, (PregnancyRepositoryImpl) repository, batch);
                break;
        }
    }

    /**
     * General form: the field types given here must match the casts of the method that will be
     * called.
     */
    public RetryingTaskListener(int i, Object primary, Object secondary, Object repository, boolean flag) {
        this.kind = i;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.repository = repository;
    }
}
