/*
 * Holds the optional start and end dates for the add-period navigation action and builds the
 * Bundle that the navigation library delivers with it. The constructor leaves the public arguments
 * map empty, so callers put LocalDate values under the two @string keys before getArguments and
 * getActionId are read. The getters, equality, hashing and toString all read that same map.
 */
package app.home;

import app.analysis.HashCombiner;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavDirections;

public final class AddPeriodFragmentArgs implements NavDirections {

    /**
     * Values must be LocalDate or null, since every reader casts them to LocalDate.
     */
    public final HashMap arguments;

    public AddPeriodFragmentArgs() {
        this.arguments = new HashMap();
    }

    public LocalDate getAddPeriodStartDate() {
        return (LocalDate) this.arguments.get("@string/addPeriodStartDateKey");
    }

    public LocalDate getAddPeriodEndDate() {
        return (LocalDate) this.arguments.get("@string/addPeriodEndDateKey");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        LocalDate StringAddPeriodStartDateKey;
        // An absent key still produces a null Serializable entry, so the Bundle always carries
        // both keys.
        if (this.arguments.containsKey("@string/addPeriodStartDateKey")) {
            StringAddPeriodStartDateKey = (LocalDate) this.arguments.get("@string/addPeriodStartDateKey");
            // A null value fails this test and goes to putParcelable, which also stores null; a
            // non-null value reaches putSerializable unless LocalDate were Parcelable.
            if (!Parcelable.class.isAssignableFrom(LocalDate.class) && StringAddPeriodStartDateKey != null) {
                if (!Serializable.class.isAssignableFrom(LocalDate.class)) {
                    throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.putSerializable("@string/addPeriodStartDateKey", Serializable.class.cast(StringAddPeriodStartDateKey));
            } else {
                __result.putParcelable("@string/addPeriodStartDateKey", Parcelable.class.cast(StringAddPeriodStartDateKey));
            }
        } else {
            __result.putSerializable("@string/addPeriodStartDateKey", null);
        }

        if (this.arguments.containsKey("@string/addPeriodEndDateKey")) {
            // The variable named for the start key is reused here for the end date.
            StringAddPeriodStartDateKey = (LocalDate) this.arguments.get("@string/addPeriodEndDateKey");
            if (!Parcelable.class.isAssignableFrom(LocalDate.class) && StringAddPeriodStartDateKey != null) {
                if (!Serializable.class.isAssignableFrom(LocalDate.class)) {
                    throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.putSerializable("@string/addPeriodEndDateKey", Serializable.class.cast(StringAddPeriodStartDateKey));
            } else {
                __result.putParcelable("@string/addPeriodEndDateKey", Parcelable.class.cast(StringAddPeriodStartDateKey));
            }
        } else {
            __result.putSerializable("@string/addPeriodEndDateKey", null);
        }

        return __result;
    }

    public int hashCode() {
        int __result = 1;
        __result = 31 * __result + (this.getAddPeriodStartDate() != null ? this.getAddPeriodStartDate().hashCode() : 0);
        // Turns the start-date hash h into 31 + h, then passes 31 times that, the end-date hash or
        // 0, 31 and the action id to HashCombiner.combine.
        return HashCombiner.combine(31 * __result, this.getAddPeriodEndDate() != null ? this.getAddPeriodEndDate().hashCode() : 0, 31, this.getActionId());
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            AddPeriodFragmentArgs that = (AddPeriodFragmentArgs) object;
            // Key presence is compared before values, so a key mapped to null differs from an
            // absent key, even though getArguments writes both as null; action ids match once the
            // classes match.
            if (this.arguments.containsKey("@string/addPeriodStartDateKey") != that.arguments.containsKey("@string/addPeriodStartDateKey")) {
                return false;
            } else if (this.getAddPeriodStartDate() == null ? that.getAddPeriodStartDate() == null : this.getAddPeriodStartDate().equals(that.getAddPeriodStartDate())) {
                if (this.arguments.containsKey("@string/addPeriodEndDateKey") != that.arguments.containsKey("@string/addPeriodEndDateKey")) {
                    return false;
                } else {
                    return this.getAddPeriodEndDate() == null ? that.getAddPeriodEndDate() == null : this.getAddPeriodEndDate().equals(that.getAddPeriodEndDate());
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public String toString() {
        return "OpenAddPeriodFragment(actionId=" + this.getActionId() + "){" + "StringAddPeriodStartDateKey=" + this.getAddPeriodStartDate() + ", StringAddPeriodEndDateKey=" + this.getAddPeriodEndDate() + "}";
    }

    @Override
    public int getActionId() {
        // Fixed action id, also used by hashCode and toString.
        return 2131363202;
    }
}
