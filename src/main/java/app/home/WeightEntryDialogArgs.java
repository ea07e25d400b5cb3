/*
 * Describes the weight-entry dialog action: a required selected date plus an optional fromSettings
 * flag, both kept in the public arguments map. The constructor stores only the date; the flag
 * appears only if a caller puts it into the map. getArguments turns the map into the Bundle the
 * navigation library delivers, and equality, hashing and toString read the same map.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavDirections;

public final class WeightEntryDialogArgs implements NavDirections {

    public final HashMap arguments;

    public WeightEntryDialogArgs(LocalDate selectedDate) {
        this.arguments = new HashMap();
        if (selectedDate == null) {
            throw new IllegalArgumentException("Argument \"selectedDate\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("selectedDate", selectedDate);
        }
    }

    public LocalDate getSelectedDate() {
        return (LocalDate) this.arguments.get("selectedDate");
    }

    /**
     * Boolean.TRUE.equals turns a missing key, a null value or FALSE into false without unboxing.
     */
    public boolean getFromSettings() {
        return Boolean.TRUE.equals(this.arguments.get("fromSettings"));
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("selectedDate")) {
            LocalDate selectedDate = (LocalDate) this.arguments.get("selectedDate");
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || selectedDate == null) {
                __result.putParcelable("selectedDate", Parcelable.class.cast(selectedDate));
            } else {
                if (!Serializable.class.isAssignableFrom(LocalDate.class)) {
                    throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.putSerializable("selectedDate", Serializable.class.cast(selectedDate));
            }
        }

        boolean fromSettings;
        // The Bundle always gets fromSettings, defaulting to false when absent; a key mapped to
        // null would throw NullPointerException when unboxed here.
        if (this.arguments.containsKey("fromSettings")) {
            fromSettings = (Boolean) this.arguments.get("fromSettings");
            __result.putBoolean("fromSettings", fromSettings);
        } else {
            __result.putBoolean("fromSettings", false);
        }

        return __result;
    }

    public int hashCode() {
        int __result = 1;
        __result = 31 * __result + (this.getSelectedDate() != null ? this.getSelectedDate().hashCode() : 0);
        __result = 31 * __result + (this.getFromSettings() ? 1 : 0);
        // Example: date hash h, fromSettings true and action id a give 31 * (31 * (31 + h) + 1) +
        // a = 29822 + 961h + a, wrapping on int overflow.
        __result = 31 * __result + this.getActionId();
        return __result;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            WeightEntryDialogArgs that = (WeightEntryDialogArgs) object;
            if (this.arguments.containsKey("selectedDate") != that.arguments.containsKey("selectedDate")) {
                return false;
            } else if (this.getSelectedDate() != null) {
                if (!this.getSelectedDate().equals(that.getSelectedDate())) {
                    return false;
                }
            } else if (that.getSelectedDate() != null) {
                return false;
            }

            // An absent flag is not equal to one explicitly set to false, even though
            // getFromSettings and the Bundle report false for both.
            if (this.arguments.containsKey("fromSettings") != that.arguments.containsKey("fromSettings")) {
                return false;
            } else {
                return this.getFromSettings() == that.getFromSettings();
            }
        } else {
            return false;
        }
    }

    public String toString() {
        return "OpenWeightEntryDialog(actionId=" + this.getActionId() + "){" + "selectedDate=" + this.getSelectedDate() + ", fromSettings=" + this.getFromSettings() + "}";
    }

    @Override
    public int getActionId() {
        // Fixed id returned for this action and included in hashCode and toString.
        return 2131363250;
    }
}
