/*
 * Carries the startDate argument for the details screen, unpacked from a Bundle by fromBundle and
 * stored under its name in a map. A missing key or a null value makes fromBundle throw
 * IllegalArgumentException, and equals, hashCode and toString look only at that date.
 */
package app.pregnancy2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

public final class PregnancyDetailsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * A directly built instance has an empty map, so getStartDate gives null.
     */
    public PregnancyDetailsFragmentArgs() {
    }

    public static PregnancyDetailsFragmentArgs fromBundle(Bundle bundle) {
        PregnancyDetailsFragmentArgs pregnancyDetailsFragmentArgs = new PregnancyDetailsFragmentArgs();
        // The loader is set first so that bundle.get can resolve the LocalDate value.
        bundle.setClassLoader(PregnancyDetailsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("startDate")) {
            throw new IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(LocalDate.class) && !Serializable.class.isAssignableFrom(LocalDate.class)) {
            throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            LocalDate localDate = (LocalDate) bundle.get("startDate");
            if (localDate == null) {
                throw new IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.");
            }
            pregnancyDetailsFragmentArgs.arguments.put("startDate", localDate);
            return pregnancyDetailsFragmentArgs;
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
            PregnancyDetailsFragmentArgs pregnancyDetailsFragmentArgs = (PregnancyDetailsFragmentArgs) obj;
            // One side holding the key and the other not makes the objects unequal; otherwise the
            // dates are compared with null equal to null.
            if (this.arguments.containsKey("startDate") != pregnancyDetailsFragmentArgs.arguments.containsKey("startDate")) {
                return false;
            }
            return getStartDate() == null ? pregnancyDetailsFragmentArgs.getStartDate() == null : getStartDate().equals(pregnancyDetailsFragmentArgs.getStartDate());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // An absent date hashes to 31, and a present one to 31 plus its hash.
        return 31 + (getStartDate() != null ? getStartDate().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PregnancyDetailsFragmentArgs{startDate=" + getStartDate() + "}";
    }
}
