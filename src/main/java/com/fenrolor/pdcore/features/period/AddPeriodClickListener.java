/*
 * Holds the add-period fragment and a fixed action code, and on each click passes the fragment and
 * the clicked view to one of the fragment's static handler methods.
 */
package com.fenrolor.pdcore.features.period;

import android.view.View;

// Routes a click to one of the fragment's handlers, chosen by action.
public final class AddPeriodClickListener implements View.OnClickListener {
    public final int action;
    public final AddPeriodFragment fragment;

    public AddPeriodClickListener(AddPeriodFragment addPeriodFragment, int action) {
        this.action = action;
        this.fragment = addPeriodFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AddPeriodFragment addPeriodFragment = this.fragment;
        // Action 0 goes to toolbar navigation and 1 to save; 2 and any other value, negatives
        // included, fall to navigate-up.
        switch (action) {
            case 0:
                AddPeriodFragment.onToolbarNavigationClick$lambda$4(addPeriodFragment, view);
                return;
            case 1:
                AddPeriodFragment.onSaveClick$lambda$6(addPeriodFragment, view);
                return;
            default:
                AddPeriodFragment.onNavigateUpClick$lambda$5(addPeriodFragment, view);
                return;
        }
    }
}
