/*
 * Saves and restores the pager's current item, scroll state and the inner list's nested state
 * through a Parcel.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.anim.StateCreatorFactory;

public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new StateCreatorFactory(6);
    public int currentItem;
    public Parcelable recyclerViewState;
    public int scrollState;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The Parcel constructor must read in this same order: currentItem, scrollState, then the
        // nested state.
        parcel.writeInt(this.currentItem);
        parcel.writeInt(this.scrollState);
        parcel.writeParcelable(this.recyclerViewState, flags);
    }

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.currentItem = parcel.readInt();
        this.scrollState = parcel.readInt();
        // A null loader falls back to this class's own loader for the nested state.
        this.recyclerViewState = parcel.readParcelable(classLoader != null ? classLoader : getClass().getClassLoader());
    }

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
