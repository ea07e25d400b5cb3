/*
 * Callback that takes a work spec together with the constraint state it now has.
 */
package app.constraints;

import app.work.WorkSpec;

public interface ConstraintsListener {
    void onConstraintsChanged(final WorkSpec workSpec, final ConstraintState state);
}
