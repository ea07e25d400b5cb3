/*
 * Defers one int-argument call on a stored target. kind decides which type the target is cast to
 * and which method receives the argument, covering lists, a foreground service, a date picker and
 * other objects. A target that does not match its kind fails with ClassCastException only when
 * run.
 */
package app.pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.common.api.internal.I_2;

import ja.J_2;

import la.W_2;
import la.x1_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    public TaskRunnable(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int argument = this.argument;
        Object target = this.target;
        // Kinds 0 to 6 have their own cases; any other value, negatives included, falls to the
        // default cast to W_2.
        switch (kind) {
            case 0:
                ((RecyclerView) target).j0(argument);
                return;
            case 1:
                ((SystemForegroundService) target).e.cancel(argument);
                return;
            case 2:
                ((I_2) target).h(argument);
                return;
            case 3:
                ((com.google.android.material.datepicker.k_2) target).w.j0(argument);
                return;
            case 4:
                p7.c_2 owner = (p7.c_2) target;
                // Reading the static array makes sure the class is initialised before the call.
                int[] states = p7.c_2.e0;
                owner.i(argument);
                return;
            case 5:
                J_2 holder = (J_2) target;
                // Acts only when c0() returns false. If b throws, the error goes to d on holder.a
                // and holder.c is closed, so nothing reaches the caller.
                if (!((x1_2) holder.c).c0()) {
                    try {
                        ((x1_2) ((J_2) target).c).b(argument);
                        return;
                    } catch (Throwable e) {
                        ((la.k_2) holder.a).d(e);
                        ((x1_2) holder.c).close();
                        return;
                    }
                }
                return;
            case 6:
                ((la.k_2) target).b.c(argument);
                return;
            default:
                ((W_2) target).f.c(argument);
                return;
        }
    }

    /**
     * Shortcut for kind 0, which calls j0 on the given list.
     */
    public TaskRunnable(PagerRecyclerView pagerRecyclerView, int argument) {
        this.kind = 0;
        this.argument = argument;
        this.target = pagerRecyclerView;
    }
}
