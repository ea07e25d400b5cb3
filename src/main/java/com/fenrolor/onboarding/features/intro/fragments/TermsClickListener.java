/*
 * Routes clicks on two TermsFragment buttons to the fragment, passing neither the view nor any
 * state along.
 */
package com.fenrolor.onboarding.features.intro.fragments;

import android.view.View;

/* Routes a click to one of the TermsFragment accept handlers, picked by action. */
public final class TermsClickListener implements View.OnClickListener {
    public final int action;
    public final TermsFragment fragment;

    public TermsClickListener(TermsFragment termsFragment, int action) {
        this.action = action;
        this.fragment = termsFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TermsFragment termsFragment = this.fragment;
        // Action 0 calls acceptTermsWithOffers; every other value calls acceptAllTerms, so an
        // unknown code takes the all-terms path.
        switch (action) {
            case 0:
                termsFragment.acceptTermsWithOffers();
                return;
            default:
                termsFragment.acceptAllTerms();
                return;
        }
    }
}
