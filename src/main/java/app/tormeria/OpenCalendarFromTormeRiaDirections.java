/*
 * Builds the Bundle and the value semantics for the openCalendarFromTormeRia action. Explicit
 * values live in the arguments map, and only editMode has a chainable setter. getArguments copies
 * each present entry into a Bundle, choosing Parcelable or Serializable storage for the date.
 * Absent keys get their defaults there. The getters, equals, hashCode and toString read the map
 * itself.
 */
package app.tormeria;

import com.fenrolor.cherry.R;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavDirections;

/**
 * Navigation action to openCalendarFromTormeRia. Defaults in the bundle are editMode false,
 * focusDate null and displayBottomBar true.
 */
public final class OpenCalendarFromTormeRiaDirections implements NavDirections {
    /**
     * Explicit argument values by name. setEditMode writes here, and the other keys can only be
     * put directly.
     */
    public final HashMap arguments = new HashMap();

    public OpenCalendarFromTormeRiaDirections() {
    }

    public int getActionId() {
        return R.id.openCalendarFromTormeRia;
    }

    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // Copies a stored editMode; otherwise the default branch below supplies the value.
        if (this.arguments.containsKey("editMode")) {
            __outBundle.putBoolean("editMode", ((Boolean) this.arguments.get("editMode")).booleanValue());
        } else {
            __outBundle.putBoolean("editMode", false);
        }
        if (this.arguments.containsKey("focusDate")) {
            LocalDate localDate = (LocalDate) this.arguments.get("focusDate");
            // A non-null Joda LocalDate lands in putSerializable, because the type is Serializable
            // but not Parcelable. A null stored entry passes the first test and is written as a
            // null Parcelable.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate == null) {
                __outBundle.putParcelable("focusDate", Parcelable.class.cast(localDate));
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                __outBundle.putSerializable("focusDate", Serializable.class.cast(localDate));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Leaves the key in the bundle with a null value rather than omitting it.
            __outBundle.putSerializable("focusDate", null);
        }
        if (this.arguments.containsKey("displayBottomBar")) {
            __outBundle.putBoolean("displayBottomBar", ((Boolean) this.arguments.get("displayBottomBar")).booleanValue());
        } else {
            __outBundle.putBoolean("displayBottomBar", true);
        }
        return __outBundle;
    }

    public OpenCalendarFromTormeRiaDirections setEditMode(boolean editMode) {
        // Autoboxes to Boolean, which is the type the getter casts back to. Returning this lets
        // calls chain before the directions are handed to navigation.
        this.arguments.put("editMode", editMode);
        return this;
    }

    public boolean getEditMode() {
        // Reads the map entry without the bundle default, so it reflects only a value set through
        // setEditMode or put directly.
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
        OpenCalendarFromTormeRiaDirections that = (OpenCalendarFromTormeRiaDirections) object;
        // Presence of each key must match as well as its value, so setEditMode(false) and never
        // calling it give unequal objects.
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
        // 31-multiplier hash over editMode, the focusDate hash, displayBottomBar and the action
        // id. For example, true, null and true give ((((31+1)*31+0)*31+1)*31) = 953343, plus the
        // action id.
        return ((((((31 + (getEditMode() ? 1 : 0)) * 31) + (getFocusDate() != null ? getFocusDate().hashCode() : 0)) * 31) + (getDisplayBottomBar() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "OpenCalendarFromTormeRia(actionId=" + getActionId() + "){editMode=" + getEditMode() + ", focusDate=" + getFocusDate() + ", displayBottomBar=" + getDisplayBottomBar() + "}";
    }
}
