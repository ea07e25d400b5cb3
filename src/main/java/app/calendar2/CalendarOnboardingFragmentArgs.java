/*
 * Reads a navigation argument Bundle into a typed holder for an onboarding screen's
 * displayBottomBar flag and periodDuration count. fromBundle puts both keys into the public values
 * map, falling back to false and 0. The getters unbox those entries, and equals, hashCode and
 * toString build on the getters.
 */
package app.calendar2;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class CalendarOnboardingFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static CalendarOnboardingFragmentArgs fromBundle(Bundle bundle) {
        CalendarOnboardingFragmentArgs __result = new CalendarOnboardingFragmentArgs();
        // Set before any read so the bundle can resolve the classes of the values it stores.
        bundle.setClassLoader(CalendarOnboardingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("displayBottomBar")) {
            boolean displayBottomBar = bundle.getBoolean("displayBottomBar");
            __result.values.put("displayBottomBar", displayBottomBar);
        } else {
            __result.values.put("displayBottomBar", false);
        }
        if (bundle.containsKey("periodDuration")) {
            int periodDuration = bundle.getInt("periodDuration");
            __result.values.put("periodDuration", periodDuration);
        } else {
            // Once read, a missing periodDuration cannot be told apart from an explicit 0.
            __result.values.put("periodDuration", 0);
        }
        return __result;
    }

    public boolean getDisplayBottomBar() {
        return (boolean) values.get("displayBottomBar");
    }

    public int getPeriodDuration() {
        // Unboxes the stored Integer. An instance built with new rather than fromBundle has no
        // entry, and unboxing null throws NullPointerException.
        return (int) values.get("periodDuration");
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
        CalendarOnboardingFragmentArgs that = (CalendarOnboardingFragmentArgs) object;
        if (this.values.containsKey("displayBottomBar") != that.values.containsKey("displayBottomBar")) {
            return false;
        }
        if (getDisplayBottomBar() != that.getDisplayBottomBar()) {
            return false;
        }
        if (this.values.containsKey("periodDuration") != that.values.containsKey("periodDuration")) {
            return false;
        }
        if (getPeriodDuration() != that.getPeriodDuration()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getDisplayBottomBar() ? 1 : 0);
        // The int is added unchanged, so displayBottomBar false and periodDuration 5 give 31 and
        // then 966.
        result = 31 * result + getPeriodDuration();
        return result;
    }

    @Override
    public String toString() {
        return "CalendarOnboardingFragmentArgs{"
                + "displayBottomBar=" + getDisplayBottomBar()
                + ", periodDuration=" + getPeriodDuration()
                + "}";
    }
}
