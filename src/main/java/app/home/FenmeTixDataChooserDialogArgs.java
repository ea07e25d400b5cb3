/*
 * Navigation arguments for R.id.open_ivy_plus_data_chooser_dialog_fragment carrying one required
 * LocalDate, selectedDate. The constructor rejects null and stores the date in the values map.
 * getArguments copies the date into a Bundle, and equals, hashCode and toString all work from
 * getSelectedDate plus the action id.
 */
package app.home;

import app.analysis.HashCombiner;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenrolor.cherry.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.joda.time.LocalDate;

public final class FenmeTixDataChooserDialogArgs implements NavDirections {
    /**
     * Holds only selectedDate after construction. The map stays public and mutable.
     */
    public final HashMap values;

    public FenmeTixDataChooserDialogArgs(LocalDate localDate) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        // Null is refused here, so selectedDate starts out non-null.
        if (localDate == null) {
            throw new IllegalArgumentException("Argument \"selectedDate\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("selectedDate", localDate);
    }

    public LocalDate getSelectedDate() {
        return (LocalDate) this.values.get("selectedDate");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FenmeTixDataChooserDialogArgs.class != object.getClass()) {
            return false;
        }
        FenmeTixDataChooserDialogArgs fenmeTixDataChooserDialogArg = (FenmeTixDataChooserDialogArgs) object;
        if (this.values.containsKey("selectedDate") != fenmeTixDataChooserDialogArg.values.containsKey("selectedDate")) {
            return false;
        }
        return getSelectedDate() == null ? fenmeTixDataChooserDialogArg.getSelectedDate() == null : getSelectedDate().equals(fenmeTixDataChooserDialogArg.getSelectedDate());
    }

    @Override
    public int getActionId() {
        return R.id.open_ivy_plus_data_chooser_dialog_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("selectedDate")) {
            LocalDate localDate = (LocalDate) this.values.get("selectedDate");
            // A non-null Joda LocalDate is Serializable, not Parcelable, so it is stored with
            // putSerializable. The Parcelable branch only ever receives null.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate == null) {
                bundle.putParcelable("selectedDate", Parcelable.class.cast(localDate));
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                bundle.putSerializable("selectedDate", Serializable.class.cast(localDate));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // No default is written when selectedDate has been removed from values, so the Bundle can
        // come back empty.
        return bundle;
    }

    @Override
    public int hashCode() {
        // HashCombiner.combine receives, in this order, 31, the date's hash (0 for null), 31 and
        // the action id.
        return HashCombiner.combine(31, getSelectedDate() != null ? getSelectedDate().hashCode() : 0, 31, R.id.open_ivy_plus_data_chooser_dialog_fragment);
    }

    @Override
    public String toString() {
        return "OpenFenmeTixDataChooserDialogFragment(actionId=" + R.id.open_ivy_plus_data_chooser_dialog_fragment + "){selectedDate=" + getSelectedDate() + "}";
    }

}
