/*
 * Constraint state that carries an integer reason code and behaves as a value: equality and hash
 * depend only on reason.
 */
package app.constraints;

import androidx.datastore.preferences.protobuf.e0_2;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(final int reason) {
        super();
        this.reason = reason;
    }

    /**
     * Two instances with reason 2 are equal and hash alike, whether or not they are the same
     * object.
     */
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet other1 = (ConstraintsNotMet) other;
        return this.reason == other1.reason;
    }

    public int hashCode() {
        return Integer.hashCode(this.reason);
    }

    public String toString() {
        return e0_2.k(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
