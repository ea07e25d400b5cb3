/*
 * Built with the sharing-start fragment, its arguments and an action code; each click reads the
 * birth and start dates from the arguments and navigates through
 * NavigationUtilsKt.safeNavigateFromNavController.
 */
package com.fenrolor.pdcore.features.pregnancy;

import android.view.View;

import com.fenrolor.pdcore.features.pregnancy.model.NavWeight;
import com.fenrolor.pdcore.utils.NavigationUtilsKt;

// Runs the fragment's "no thanks" or continue navigation, chosen by action.
public final class SharingStartClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The dates are read from args at click time, not copied at construction.
     */
    public final SharingStartFragmentArgs args;
    public final SharingStartFragment fragment;

    public SharingStartClickListener(SharingStartFragment sharingStartFragment, SharingStartFragmentArgs sharingStartFragmentArgs, int action) {
        this.action = action;
        this.fragment = sharingStartFragment;
        this.args = sharingStartFragmentArgs;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SharingStartFragmentArgs sharingStartFragmentArgs = this.args;
        SharingStartFragment sharingStartFragment = this.fragment;
        // Action 0 builds the noThanks direction with a null third argument and NavWeight's
        // default; every other code builds toNext with true and false as its last two arguments.
        switch (action) {
            case 0:
                NavigationUtilsKt.safeNavigateFromNavController(sharingStartFragment, SharingStartFragmentDirections.Companion.noThanks(sharingStartFragmentArgs.getBirthDate(), sharingStartFragmentArgs.getStartDate(), null, NavWeight.Companion.getDefault()));
                return;
            default:
                NavigationUtilsKt.safeNavigateFromNavController(sharingStartFragment, SharingStartFragmentDirections.Companion.toNext(sharingStartFragmentArgs.getBirthDate(), sharingStartFragmentArgs.getStartDate(), true, false));
                return;
        }
    }
}
