/*
 * Base for saved-state objects that keep a parent's Parcelable, with EMPTY_STATE marking that
 * there is no parent state.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.anim.StateCreatorFactory;

/**
 * Saved state that also keeps the state of its superclass.
 */
public abstract class SuperStateSavedState implements Parcelable {

    public static final EmptyState EMPTY_STATE = new EmptyState();

    public final Parcelable superState;

    public SuperStateSavedState(final Parcelable superState) {
        // null is rejected, so a caller must pass EMPTY_STATE to mean no parent state; that marker
        // is then stored as null.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        if (superState == EMPTY_STATE) {
            this.superState = null;
        } else {
            this.superState = superState;
        }
    }

    public SuperStateSavedState() {
        this.superState = null;
    }

    public SuperStateSavedState(final Parcel in, final ClassLoader loader) {
        final Parcelable superState = in.readParcelable(loader);
        // A null read from the parcel becomes EMPTY_STATE, so superState is never null after
        // unparceling, while the other two constructors can leave it null.
        this.superState = (superState != null) ? superState : EMPTY_STATE;
    }

    public static final Parcelable.Creator<SuperStateSavedState> CREATOR =
            new StateCreatorFactory(4);

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null superState is written as null, which the parcel constructor turns back into
        // EMPTY_STATE.
        dest.writeParcelable(this.superState, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
