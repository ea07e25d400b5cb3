/*
 * Carries the selected date for the symptoms-and-moods dialog action: the constructor stores the
 * required date in the public arguments map, and getArguments copies it into the Bundle that the
 * navigation library hands to the destination. Equality, hashing and toString read the same map,
 * and getActionId supplies the fixed action id.
 */
package app.home;

import app.analysis.HashCombiner;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavDirections;

public final class SymptomsAndMoodsDialogArgs implements NavDirections {

    public final HashMap arguments;

    public SymptomsAndMoodsDialogArgs(LocalDate selectedDate) {
        this.arguments = new HashMap();
        // Null is rejected here, so an instance built through this constructor starts with a
        // non-null date.
        if (selectedDate == null) {
            throw new IllegalArgumentException("Argument \"selectedDate\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("selectedDate", selectedDate);
        }
    }

    public LocalDate getSelectedDate() {
        return (LocalDate) this.arguments.get("selectedDate");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Only a present key is written; if the map lost the key, the Bundle stays empty.
        if (this.arguments.containsKey("selectedDate")) {
            LocalDate selectedDate = (LocalDate) this.arguments.get("selectedDate");
            // A null value takes the putParcelable branch; a non-null one is stored with
            // putSerializable, since LocalDate is checked for Parcelable first and only then for
            // Serializable.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || selectedDate == null) {
                __result.putParcelable("selectedDate", Parcelable.class.cast(selectedDate));
            } else {
                if (!Serializable.class.isAssignableFrom(LocalDate.class)) {
                    throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.putSerializable("selectedDate", Serializable.class.cast(selectedDate));
            }
        }

        return __result;
    }

    public int hashCode() {
        // Passes 31, the date hash or 0 for null, 31 and the action id to HashCombiner.combine.
        return HashCombiner.combine(31, this.getSelectedDate() != null ? this.getSelectedDate().hashCode() : 0, 31, this.getActionId());
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            SymptomsAndMoodsDialogArgs that = (SymptomsAndMoodsDialogArgs) object;
            if (this.arguments.containsKey("selectedDate") != that.arguments.containsKey("selectedDate")) {
                return false;
            } else {
                return this.getSelectedDate() == null ? that.getSelectedDate() == null : this.getSelectedDate().equals(that.getSelectedDate());
            }
        } else {
            return false;
        }
    }

    public String toString() {
        return "OpenSymptomsAndMoodsDialog(actionId=" + this.getActionId() + "){" + "selectedDate=" + this.getSelectedDate() + "}";
    }

    @Override
    public int getActionId() {
        return 2131363244;
    }
}
