/*
 * Rebuilds the arguments of the improve-predictions dialog from a Bundle: fromBundle copies a
 * required, non-null selectedDate and an isPeriodPhase flag into the public arguments map, and the
 * getters, equality, hashing and toString read that map. Instances made with the no-argument
 * constructor start empty and depend on callers filling the map.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavArgs;

public final class ImprovePredictionsDialogArgs implements NavArgs {

    public final HashMap arguments;

    public ImprovePredictionsDialogArgs() {
        this.arguments = new HashMap();
    }

    public static ImprovePredictionsDialogArgs fromBundle(Bundle bundle) {
        ImprovePredictionsDialogArgs __result = new ImprovePredictionsDialogArgs();
        // Checks run in this order: missing selectedDate, then a LocalDate type that is neither
        // Parcelable nor Serializable, then a null value; each throws before anything is stored.
        if (bundle.containsKey("selectedDate")) {
            LocalDate selectedDate;
            if (!Parcelable.class.isAssignableFrom(LocalDate.class) && !Serializable.class.isAssignableFrom(LocalDate.class)) {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                selectedDate = (LocalDate) bundle.get("selectedDate");
                if (selectedDate == null) {
                    throw new IllegalArgumentException("Argument \"selectedDate\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("selectedDate", selectedDate);
                    // A missing flag is stored as false, so instances from fromBundle always hold
                    // both keys.
                    if (bundle.containsKey("isPeriodPhase")) {
                        boolean isPeriodPhase = bundle.getBoolean("isPeriodPhase");
                        __result.arguments.put("isPeriodPhase", isPeriodPhase);
                    } else {
                        __result.arguments.put("isPeriodPhase", false);
                    }

                    return __result;
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"selectedDate\" is missing and does not have an android:defaultValue");
        }
    }

    public LocalDate getSelectedDate() {
        return (LocalDate) this.arguments.get("selectedDate");
    }

    /**
     * Unboxes the stored Boolean, so the isPeriodPhase entry must exist and be non-null or this
     * throws NullPointerException; hashCode, equals and toString share that precondition.
     */
    public boolean getPeriodPhase() {
        return (Boolean) this.arguments.get("isPeriodPhase");
    }

    public int hashCode() {
        int __result = 1;
        __result = 31 * __result + (this.getSelectedDate() != null ? this.getSelectedDate().hashCode() : 0);
        // Example: with a date hashing to h and isPeriodPhase true, the result is 31 * (31 + h) +
        // 1 = 962 + 31h.
        __result = 31 * __result + (this.getPeriodPhase() ? 1 : 0);
        return __result;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ImprovePredictionsDialogArgs that = (ImprovePredictionsDialogArgs) object;
            // Presence of each key is compared before its value, so a map lacking a key never
            // equals one holding it.
            if (this.arguments.containsKey("selectedDate") != that.arguments.containsKey("selectedDate")) {
                return false;
            } else if (this.getSelectedDate() != null) {
                if (!this.getSelectedDate().equals(that.getSelectedDate())) {
                    return false;
                }
            } else if (that.getSelectedDate() != null) {
                return false;
            }

            if (this.arguments.containsKey("isPeriodPhase") != that.arguments.containsKey("isPeriodPhase")) {
                return false;
            } else {
                return this.getPeriodPhase() == that.getPeriodPhase();
            }
        } else {
            return false;
        }
    }

    public String toString() {
        return "ImprovePredictionsDialogFragmentArgs{" + "selectedDate=" + this.getSelectedDate() + ", isPeriodPhase=" + this.getPeriodPhase() + "}";
    }
}
