/*
 * One listener class covers the check boxes of TermsFragment. The action fixed at construction
 * selects which fragment handler receives the button and its new checked state.
 */
package com.fenrolor.onboarding.features.intro.fragments;

import android.widget.CompoundButton;

/* Routes a checked change to one of the TermsFragment handlers, picked by action. */
public final class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final TermsFragment fragment;

    public TermsCheckedChangeListener(TermsFragment termsFragment, int action) {
        this.action = action;
        this.fragment = termsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        TermsFragment termsFragment = this.fragment;
        // Only 0 and 1 are matched explicitly; any other value, such as 2, is handled as the
        // personal data offers box.
        switch (action) {
            case 0:
                termsFragment.onTermsCheckedChanged(compoundButton, isChecked);
                return;
            case 1:
                termsFragment.onPersonalDataFunctionalityCheckedChanged(compoundButton, isChecked);
                return;
            default:
                termsFragment.onPersonalDataOffersCheckedChanged(compoundButton, isChecked);
                return;
        }
    }
}
