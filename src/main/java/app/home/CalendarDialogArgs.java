/*
 * Navigation arguments for R.id.open_calendar with three optional entries, editMode, focusDate and
 * displayBottomBar, none of which is set at construction. getArguments fills each missing entry
 * with its default (false, null and true), so the receiving side always finds all three keys.
 * getEditMode and getDisplayBottomBar unbox the stored Boolean, so both entries must be present
 * before they are called. equals, hashCode and toString all call them.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenrolor.cherry.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.joda.time.LocalDate;

public final class CalendarDialogArgs implements NavDirections {
    public final HashMap values = new HashMap();

    public boolean getDisplayBottomBar() {
        return ((Boolean) this.values.get("displayBottomBar")).booleanValue();
    }

    public boolean getEditMode() {
        return ((Boolean) this.values.get("editMode")).booleanValue();
    }

    public LocalDate getFocusDate() {
        return (LocalDate) this.values.get("focusDate");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || CalendarDialogArgs.class != object.getClass()) {
            return false;
        }
        CalendarDialogArgs calendarDialogArg = (CalendarDialogArgs) object;
        // Entries are checked in the order editMode, focusDate, displayBottomBar. For each one,
        // both key presence and value must match.
        if (this.values.containsKey("editMode") == calendarDialogArg.values.containsKey("editMode") && getEditMode() == calendarDialogArg.getEditMode() && this.values.containsKey("focusDate") == calendarDialogArg.values.containsKey("focusDate")) {
            if (getFocusDate() == null ? calendarDialogArg.getFocusDate() == null : getFocusDate().equals(calendarDialogArg.getFocusDate())) {
                return this.values.containsKey("displayBottomBar") == calendarDialogArg.values.containsKey("displayBottomBar") && getDisplayBottomBar() == calendarDialogArg.getDisplayBottomBar();
            }
            return false;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return R.id.open_calendar;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("editMode")) {
            bundle.putBoolean("editMode", ((Boolean) this.values.get("editMode")).booleanValue());
        } else {
            bundle.putBoolean("editMode", false);
        }
        if (this.values.containsKey("focusDate")) {
            LocalDate localDate = (LocalDate) this.values.get("focusDate");
            // A non-null Joda LocalDate is Serializable but not Parcelable, so it goes to
            // putSerializable. Only null takes the putParcelable branch.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate == null) {
                bundle.putParcelable("focusDate", Parcelable.class.cast(localDate));
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                bundle.putSerializable("focusDate", Serializable.class.cast(localDate));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent focusDate is still written as an explicit null entry. This differs from
            // the selectedDate classes, which leave the key out.
            bundle.putSerializable("focusDate", null);
        }
        if (this.values.containsKey("displayBottomBar")) {
            bundle.putBoolean("displayBottomBar", ((Boolean) this.values.get("displayBottomBar")).booleanValue());
        } else {
            // displayBottomBar defaults to true here, while OnboardingCalendarArgs defaults the
            // same key to false.
            bundle.putBoolean("displayBottomBar", true);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Example: editMode true, focusDate null and displayBottomBar true give ((32 * 31 + 0) *
        // 31 + 1) * 31 + id = 30753 * 31 + id = 953343 + id.
        return ((((((31 + (getEditMode() ? 1 : 0)) * 31) + (getFocusDate() != null ? getFocusDate().hashCode() : 0)) * 31) + (getDisplayBottomBar() ? 1 : 0)) * 31) + R.id.open_calendar;
    }

    @Override
    public String toString() {
        return "OpenCalendar(actionId=" + R.id.open_calendar + "){editMode=" + getEditMode() + ", focusDate=" + getFocusDate() + ", displayBottomBar=" + getDisplayBottomBar() + "}";
    }

}
