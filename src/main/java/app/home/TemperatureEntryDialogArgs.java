/*
 * Packages the selected date for the temperature-entry dialog action. The constructor puts the
 * required date into the public arguments map; getArguments writes it into a Bundle for the
 * navigation library, and getActionId names the action. equals, hashCode and toString all read
 * that one map.
 */
package app.home;

import app.analysis.HashCombiner;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavDirections;

public final class TemperatureEntryDialogArgs implements NavDirections {

    public final HashMap arguments;

    public TemperatureEntryDialogArgs(LocalDate selectedDate) {
        this.arguments = new HashMap();
        // Rejecting null keeps the invariant that a freshly built instance maps selectedDate to a
        // real LocalDate.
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
        if (this.arguments.containsKey("selectedDate")) {
            LocalDate selectedDate = (LocalDate) this.arguments.get("selectedDate");
            // The Parcelable test is on the LocalDate class, not the value; null falls through to
            // putParcelable, and a non-null LocalDate reaches putSerializable after the
            // Serializable check.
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
        return HashCombiner.combine(31, this.getSelectedDate() != null ? this.getSelectedDate().hashCode() : 0, 31, this.getActionId());
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            TemperatureEntryDialogArgs that = (TemperatureEntryDialogArgs) object;
            // Key presence is compared first, then the dates, with null equal only to null; action
            // ids need no check because the class match fixes them.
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
        return "OpenTemperatureEntryDialog(actionId=" + this.getActionId() + "){" + "selectedDate=" + this.getSelectedDate() + "}";
    }

    @Override
    public int getActionId() {
        // Constant action id, also folded into hashCode and shown by toString.
        return 2131363245;
    }
}
