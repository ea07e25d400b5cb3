/*
 * Routes a click on one of the cycle-length screen's buttons to the matching static handler on
 * CycleLengthFragment, passing along the fragment and view binding captured at construction so one
 * listener class serves all three buttons.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle;

import android.view.View;

import com.fenrolor.onboarding.databinding.FragmentCycleLengthBinding;

// Shared click listener; action selects which fragment handler runs.
public final class CycleLengthClickListener implements View.OnClickListener {
    /**
     * Handler selector: 0 picks the regular handler, 1 the minimum-length handler, and every other
     * value the maximum-length handler.
     */
    public final int action;
    public final CycleLengthFragment fragment;
    public final FragmentCycleLengthBinding binding;

    public CycleLengthClickListener(CycleLengthFragment fragment, FragmentCycleLengthBinding binding, int action) {
        this.action = action;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        CycleLengthFragment cycleLengthFragment = this.fragment;
        FragmentCycleLengthBinding fragmentCycleLengthBinding = this.binding;
        int action = this.action;
        // Example: action 2 fails both tests and reaches the maximum-length handler; only exactly
        // 1 reaches the minimum one.
        if (action == 0) {
            CycleLengthFragment.onRegularButtonClick(cycleLengthFragment, fragmentCycleLengthBinding, view);
        } else if (action != 1) {
            CycleLengthFragment.onMaxLengthButtonClick(cycleLengthFragment, fragmentCycleLengthBinding, view);
        } else {
            CycleLengthFragment.onMinLengthButtonClick(cycleLengthFragment, fragmentCycleLengthBinding, view);
        }
    }
}
