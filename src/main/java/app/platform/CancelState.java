/*
 * Tracks a one-shot cancellation and forwards it to a CancelCallback and an
 * android.os.CancellationSignal. All four fields are guarded by the object's monitor. cancel takes
 * a snapshot of the listener and signal under the lock, runs them outside it, and then clears
 * cancelling and wakes any waiters. setCancelListener waits out a cancel in progress, and if
 * cancellation already happened it runs the new listener at once.
 */
package app.platform;

import android.os.CancellationSignal;

public final class CancelState {
    public CancelCallback cancelListener;
    public android.os.CancellationSignal cancellationSignal;
    public boolean cancelled;
    public boolean cancelling;

    public final void cancel() {
        CancelCallback listener;
        CancellationSignal signal;
        synchronized (this) {
            // Only the first call gets past this check. Later calls return immediately, so cancel
            // runs its callbacks at most once.
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.cancelling = true;
            listener = this.cancelListener;
            signal = this.cancellationSignal;
        }
        // Callbacks run outside the lock; waiters are released once they finish
        try {
            if (listener != null) {
                listener.onCancel();
            }
            if (signal != null) {
                signal.cancel();
            }
        } finally {
            // This runs even if a callback throws, so threads blocked in setCancelListener are
            // always woken.
            synchronized (this) {
                this.cancelling = false;
                notifyAll();
            }
        }
    }

    public final void setCancelListener(CancelCallback cancelCallback) {
        synchronized (this) {
            // Waiting here keeps a new listener from being swapped in while cancel is still
            // running the old one.
            while (this.cancelling) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            // Setting the same listener again does nothing and does not re-run it, even after
            // cancellation.
            if (this.cancelListener == cancelCallback) {
                return;
            }
            this.cancelListener = cancelCallback;
            if (!this.cancelled || cancelCallback == null) {
                return;
            }
        }
        // The call runs outside the lock, for a listener set after cancel has finished. Passing
        // null only clears the field.
        cancelCallback.onCancel();
    }
}
