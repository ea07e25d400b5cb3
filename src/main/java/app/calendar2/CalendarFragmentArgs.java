/*
 * Turns a navigation argument Bundle into a typed holder for three calendar screen options:
 * editMode, focusDate and displayBottomBar. fromBundle is the entry point; it fills the public
 * values map with every key, using a default for each key the bundle lacks. The getters then cast
 * entries back out of that map. equals, hashCode and toString all read through the getters, so
 * they see the same defaults.
 */
package app.calendar2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

import androidx.navigation.NavArgs;

public final class CalendarFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. The boolean getters unbox their entries, so on an instance not
     * filled by fromBundle the map is empty, and getEditMode or getDisplayBottomBar throws
     * NullPointerException when it unboxes null.
     */
    public final HashMap values = new HashMap();

    public static CalendarFragmentArgs fromBundle(Bundle bundle) {
        CalendarFragmentArgs __result = new CalendarFragmentArgs();
        // Lets the bundle resolve app and library classes such as LocalDate when it deserializes
        // stored values.
        bundle.setClassLoader(CalendarFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("editMode")) {
            boolean editMode = bundle.getBoolean("editMode");
            __result.values.put("editMode", editMode);
        } else {
            // A missing editMode defaults to false, while a missing displayBottomBar further down
            // defaults to true.
            __result.values.put("editMode", false);
        }
        if (bundle.containsKey("focusDate")) {
            // Joda-Time's LocalDate implements Serializable, so the date is read with bundle.get
            // and cast.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || Serializable.class.isAssignableFrom(LocalDate.class)) {
                LocalDate focusDate = (LocalDate) bundle.get("focusDate");
                __result.values.put("focusDate", focusDate);
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Stored as null rather than left out, so the key is present either way and
            // getFocusDate returns null.
            __result.values.put("focusDate", null);
        }
        if (bundle.containsKey("displayBottomBar")) {
            boolean displayBottomBar = bundle.getBoolean("displayBottomBar");
            __result.values.put("displayBottomBar", displayBottomBar);
        } else {
            __result.values.put("displayBottomBar", true);
        }
        return __result;
    }

    public boolean getEditMode() {
        return (boolean) values.get("editMode");
    }

    public LocalDate getFocusDate() {
        return (LocalDate) values.get("focusDate");
    }

    public boolean getDisplayBottomBar() {
        return (boolean) values.get("displayBottomBar");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CalendarFragmentArgs that = (CalendarFragmentArgs) object;
        if (this.values.containsKey("editMode") != that.values.containsKey("editMode")) {
            return false;
        }
        if (getEditMode() != that.getEditMode()) {
            return false;
        }
        if (this.values.containsKey("focusDate") != that.values.containsKey("focusDate")) {
            return false;
        }
        if (getFocusDate() != null ? !getFocusDate().equals(that.getFocusDate()) : that.getFocusDate() != null) {
            return false;
        }
        if (this.values.containsKey("displayBottomBar") != that.values.containsKey("displayBottomBar")) {
            return false;
        }
        if (getDisplayBottomBar() != that.getDisplayBottomBar()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: editMode false, no focusDate and displayBottomBar true give 31, then
        // 961, then 29792.
        result = 31 * result + (getEditMode() ? 1 : 0);
        result = 31 * result + (getFocusDate() != null ? getFocusDate().hashCode() : 0);
        result = 31 * result + (getDisplayBottomBar() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CalendarFragmentArgs{"
                + "editMode=" + getEditMode()
                + ", focusDate=" + getFocusDate()
                + ", displayBottomBar=" + getDisplayBottomBar()
                + "}";
    }
}
