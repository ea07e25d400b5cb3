/*
 * One listener class serves two buttons of AppUsageInfoFragment, and the int passed at
 * construction fixes the behaviour for every click.
 */
package com.fenrolor.onboarding.features.intro.fragments;

import android.view.View;

import com.fenrolor.onboarding.utils.NavigationUtilsKt;

/* Runs what AppUsageInfoFragment's continue or back button does, picked by action. */
public final class AppUsageInfoClickListener implements View.OnClickListener {
    public final int action;
    public final AppUsageInfoFragment fragment;

    public AppUsageInfoClickListener(AppUsageInfoFragment appUsageInfoFragment, int action) {
        this.action = action;
        this.fragment = appUsageInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AppUsageInfoFragment appUsageInfoFragment = this.fragment;
        // Only 0 navigates, through the safe navigation helper with the birthday direction; every
        // other value, not just 1, falls through to onBackPressed.
        switch (action) {
            case 0:
                NavigationUtilsKt.safeNavigateFromNavController(appUsageInfoFragment, AppUsageInfoFragmentDirections.Companion.actionAppUsageInfoFragmentToBirthdayFragment());
                return;
            default:
                appUsageInfoFragment.onBackPressed();
                return;
        }
    }
}
