package com.fenrolor.pdcore.features.pregnancy;

import android.view.View;

// Routes a click to one of the fragment's handlers, chosen by action.
public final class SharingStartClickListener implements View.OnClickListener {
    public final int action;
    public final SharingStartFragmentArgs args;
    public final SharingStartFragment fragment;

    /**
     * The args are fixed here, so a click acts on the args given at construction, not on any later
     * ones.
     */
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
        // Only action 0 runs "no thanks"; every other value runs continue.
        switch (action) {
            case 0:
                SharingStartFragment.onNoThanksClicked$lambda$6(sharingStartFragment, sharingStartFragmentArgs, view);
                return;
            default:
                SharingStartFragment.onContinueClicked$lambda$12(sharingStartFragment, sharingStartFragmentArgs, view);
                return;
        }
    }
}
