package com.fenrolor.onboarding.features.intro.fragments;

import android.view.View;

import com.fenrolor.onboarding.databinding.FragmentTermsBinding;

/* Routes a click to one of the TermsFragment check box toggles, picked by action. */
public final class TermsBindingClickListener implements View.OnClickListener {
    /**
     * Holds the terms binding rather than the fragment, because the toggles act only on the
     * binding's check boxes.
     */
    public final int action;
    public final FragmentTermsBinding binding;

    public TermsBindingClickListener(FragmentTermsBinding fragmentTermsBinding, int action) {
        this.action = action;
        this.binding = fragmentTermsBinding;
    }

    @Override
    public final void onClick(View view) {
        // 0 toggles the terms box, 1 the functionality box, and any other value the offers box.
        int action = this.action;
        FragmentTermsBinding fragmentTermsBinding = this.binding;
        switch (action) {
            case 0:
                fragmentTermsBinding.cbTerms.toggle();
                return;
            case 1:
                fragmentTermsBinding.cbPersonalDataFunctionality.toggle();
                return;
            default:
                fragmentTermsBinding.cbPersonalDataOffers.toggle();
                return;
        }
    }
}
