/*
 * Holds the navigation argument startDate for the edit screen in a map keyed by its name.
 * fromBundle fills it from a Bundle and fails fast when the date is missing or null. Equality,
 * hashing and the string form depend only on that one date.
 */
package app.pregnancy2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

public final class EditPregnancyFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * An instance made here holds no startDate, so getStartDate returns null.
     */
    public EditPregnancyFragmentArgs() {
    }

    public static EditPregnancyFragmentArgs fromBundle(Bundle bundle) {
        EditPregnancyFragmentArgs editPregnancyFragmentArgs = new EditPregnancyFragmentArgs();
        // The class loader is set before bundle.get, so the stored LocalDate is read with this
        // class's loader.
        bundle.setClassLoader(EditPregnancyFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("startDate")) {
            throw new IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(LocalDate.class) && !Serializable.class.isAssignableFrom(LocalDate.class)) {
            throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            LocalDate localDate = (LocalDate) bundle.get("startDate");
            if (localDate == null) {
                throw new IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.");
            }
            editPregnancyFragmentArgs.arguments.put("startDate", localDate);
            return editPregnancyFragmentArgs;
        }
    }

    public LocalDate getStartDate() {
        return (LocalDate) this.arguments.get("startDate");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            EditPregnancyFragmentArgs editPregnancyFragmentArgs = (EditPregnancyFragmentArgs) obj;
            // Key presence is compared before the values, and two null dates count as equal.
            if (this.arguments.containsKey("startDate") != editPregnancyFragmentArgs.arguments.containsKey("startDate")) {
                return false;
            }
            return getStartDate() == null ? editPregnancyFragmentArgs.getStartDate() == null : getStartDate().equals(editPregnancyFragmentArgs.getStartDate());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives 31 with no date and 31 plus the date's hash otherwise.
        return 31 + (getStartDate() != null ? getStartDate().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EditPregnancyFragmentArgs{startDate=" + getStartDate() + "}";
    }
}
