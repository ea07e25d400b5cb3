/*
 * Describes the openCalendar navigation action with three arguments: editMode, focusDate and
 * displayBottomBar. getArguments builds a Bundle from whatever was put into the arguments map and
 * writes a default for each key that is absent. The typed getters read the map directly. equals,
 * hashCode and toString are built on those getters, so value comparison follows the map's contents
 * and not the bundle defaults.
 */
package app.tormeria;

import com.fenrolor.cherry.R;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavDirections;

public final class OpenCalendarDirections implements NavDirections {
    /**
     * Keyed by argument name. This class has no setters, so entries only arrive by putting them
     * straight into this public map.
     */
    public final HashMap arguments = new HashMap();

    public OpenCalendarDirections() {
    }

    public int getActionId() {
        return R.id.openCalendar;
    }

    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("editMode")) {
            __outBundle.putBoolean("editMode", ((Boolean) this.arguments.get("editMode")).booleanValue());
        } else {
            // Default used when editMode was never put: the bundle still gets an explicit false.
            __outBundle.putBoolean("editMode", false);
        }
        if (this.arguments.containsKey("focusDate")) {
            LocalDate localDate = (LocalDate) this.arguments.get("focusDate");
            // Joda LocalDate is Serializable but not Parcelable. So a non-null date takes the
            // putSerializable branch, and only a stored null goes through putParcelable.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate == null) {
                __outBundle.putParcelable("focusDate", Parcelable.class.cast(localDate));
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                __outBundle.putSerializable("focusDate", Serializable.class.cast(localDate));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent focusDate is still written as a null entry, so the receiving bundle always
            // contains the key.
            __outBundle.putSerializable("focusDate", null);
        }
        if (this.arguments.containsKey("displayBottomBar")) {
            __outBundle.putBoolean("displayBottomBar", ((Boolean) this.arguments.get("displayBottomBar")).booleanValue());
        } else {
            __outBundle.putBoolean("displayBottomBar", true);
        }
        return __outBundle;
    }

    public boolean getEditMode() {
        // Reads the stored entry only; the bundle default of false is not applied here.
        return ((Boolean) this.arguments.get("editMode")).booleanValue();
    }

    public LocalDate getFocusDate() {
        return (LocalDate) this.arguments.get("focusDate");
    }

    public boolean getDisplayBottomBar() {
        return ((Boolean) this.arguments.get("displayBottomBar")).booleanValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OpenCalendarDirections that = (OpenCalendarDirections) object;
        // Equality needs the same key presence as well as the same values, so an explicit entry
        // and a missing key are not treated as equal.
        if (this.arguments.containsKey("editMode") != that.arguments.containsKey("editMode") || getEditMode() != that.getEditMode() || this.arguments.containsKey("focusDate") != that.arguments.containsKey("focusDate")) {
            return false;
        }
        if (getFocusDate() != null) {
            if (!getFocusDate().equals(that.getFocusDate())) {
                return false;
            }
        } else if (that.getFocusDate() != null) {
            return false;
        }
        if (this.arguments.containsKey("displayBottomBar") != that.arguments.containsKey("displayBottomBar") || getDisplayBottomBar() != that.getDisplayBottomBar()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier fold over editMode, the focusDate hash, displayBottomBar and the
        // action id. For example, false, null and true give ((((31+0)*31+0)*31+1)*31) = 923552,
        // plus the action id. Overflow wraps silently in int arithmetic.
        return ((((((31 + (getEditMode() ? 1 : 0)) * 31) + (getFocusDate() != null ? getFocusDate().hashCode() : 0)) * 31) + (getDisplayBottomBar() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "OpenCalendar(actionId=" + getActionId() + "){editMode=" + getEditMode() + ", focusDate=" + getFocusDate() + ", displayBottomBar=" + getDisplayBottomBar() + "}";
    }
}
