/*
 * Navigation arguments for R.id.open_onboarding_calendar with two optional entries,
 * displayBottomBar and periodDuration. setPeriodDuration stores the duration and returns this for
 * chaining, while displayBottomBar can only be put into values directly. getArguments writes false
 * and 0 for missing entries. The getters unbox the stored values, so both entries must be present
 * before equals, hashCode or toString, which call them.
 */
package app.home;

import android.os.Bundle;

import com.fenrolor.cherry.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class OnboardingCalendarArgs implements NavDirections {
    public final HashMap values = new HashMap();

    public boolean getDisplayBottomBar() {
        return ((Boolean) this.values.get("displayBottomBar")).booleanValue();
    }

    public OnboardingCalendarArgs setPeriodDuration(int periodDuration) {
        // The int is boxed and stored without any check, so zero or negative durations are kept as
        // given. Calling the setter again overwrites the earlier value.
        this.values.put("periodDuration", Integer.valueOf(periodDuration));
        return this;
    }

    public int getPeriodDuration() {
        return ((Integer) this.values.get("periodDuration")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || OnboardingCalendarArgs.class != object.getClass()) {
            return false;
        }
        OnboardingCalendarArgs onboardingCalendarArg = (OnboardingCalendarArgs) object;
        return this.values.containsKey("displayBottomBar") == onboardingCalendarArg.values.containsKey("displayBottomBar") && getDisplayBottomBar() == onboardingCalendarArg.getDisplayBottomBar() && this.values.containsKey("periodDuration") == onboardingCalendarArg.values.containsKey("periodDuration") && getPeriodDuration() == onboardingCalendarArg.getPeriodDuration();
    }

    @Override
    public int getActionId() {
        return R.id.open_onboarding_calendar;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("displayBottomBar")) {
            bundle.putBoolean("displayBottomBar", ((Boolean) this.values.get("displayBottomBar")).booleanValue());
        } else {
            // This default is false here, unlike CalendarDialogArgs and MyDiaryDialogArgs, which
            // default the same key to true.
            bundle.putBoolean("displayBottomBar", false);
        }
        if (this.values.containsKey("periodDuration")) {
            bundle.putInt("periodDuration", ((Integer) this.values.get("periodDuration")).intValue());
        } else {
            bundle.putInt("periodDuration", 0);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Example: displayBottomBar true and periodDuration 5 give ((31 + 1) * 31 + 5) * 31 + id =
        // 997 * 31 + id = 30907 + id.
        return ((((31 + (getDisplayBottomBar() ? 1 : 0)) * 31) + getPeriodDuration()) * 31) + R.id.open_onboarding_calendar;
    }

    @Override
    public String toString() {
        return "OpenOnboardingCalendar(actionId=" + R.id.open_onboarding_calendar + "){displayBottomBar=" + getDisplayBottomBar() + ", periodDuration=" + getPeriodDuration() + "}";
    }

}
