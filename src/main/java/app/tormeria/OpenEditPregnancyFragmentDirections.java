/*
 * Describes the openEditPregnancyFragment action with one required LocalDate argument, startDate.
 * Construction rejects a null date and places it in the arguments map. getArguments writes it to a
 * Bundle as Parcelable or Serializable depending on the type. equality and hashing compare key
 * presence and the date through getStartDate, with the hash delegated to HashCombiner.
 */
package app.tormeria;

import com.fenrolor.cherry.R;
import app.analysis.HashCombiner;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavDirections;

public final class OpenEditPregnancyFragmentDirections implements NavDirections {
    /**
     * Starts with exactly one entry, startDate, put by the constructor.
     */
    public final HashMap arguments = new HashMap();

    public OpenEditPregnancyFragmentDirections(LocalDate startDate) {
        if (startDate != null) {
            this.arguments.put("startDate", startDate);
            return;
        }
        // Thrown only when startDate is null; a non-null date returns early after being stored.
        throw new IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.");
    }

    public int getActionId() {
        return R.id.openEditPregnancyFragment;
    }

    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // Only copies a present entry; no default date is ever written.
        if (this.arguments.containsKey("startDate")) {
            LocalDate localDate = (LocalDate) this.arguments.get("startDate");
            // A non-null Joda date fails the Parcelable test and is stored by putSerializable,
            // since LocalDate is Serializable. A null value would take the putParcelable path.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate == null) {
                __outBundle.putParcelable("startDate", Parcelable.class.cast(localDate));
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                __outBundle.putSerializable("startDate", Serializable.class.cast(localDate));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __outBundle;
    }

    public LocalDate getStartDate() {
        return (LocalDate) this.arguments.get("startDate");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OpenEditPregnancyFragmentDirections that = (OpenEditPregnancyFragmentDirections) object;
        // The presence check comes first, so an instance whose map lost startDate never equals one
        // that still has it.
        if (this.arguments.containsKey("startDate") != that.arguments.containsKey("startDate")) {
            return false;
        }
        // Two null dates are treated as equal, while a set date must be equal by LocalDate.equals.
        if (getStartDate() != null) {
            if (!getStartDate().equals(that.getStartDate())) {
                return false;
            }
        } else if (that.getStartDate() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses 0 for a null date, then combines it with the action id through HashCombiner.combine
        // and the factor 31.
        return HashCombiner.combine(31, getStartDate() != null ? getStartDate().hashCode() : 0, 31, getActionId());
    }

    public String toString() {
        return "OpenEditPregnancyFragment(actionId=" + getActionId() + "){startDate=" + getStartDate() + "}";
    }
}
