/*
 * Handles the assisted-conception screen's two buttons; both move on to the cycle-regularity
 * screen, and a non-zero action first stores an empty assisted-reproduction list in the shared
 * view model.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy;

import android.view.View;

import com.fenrolor.onboarding.utils.NavigationUtilsKt;

import kotlin.collections.CollectionsKt;

// Shared click listener; action selects whether the fragment's next or skip step runs.
public final class AssistedConceptionClickListener implements View.OnClickListener {
    public final int action;
    public final AssistedConceptionFragment fragment;

    public AssistedConceptionClickListener(AssistedConceptionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AssistedConceptionFragment assistedConceptionFragment = this.fragment;
        // Any non-zero action takes the skip path, so the stored answer is reset to an empty list
        // before navigating.
        if (this.action != 0) {
            assistedConceptionFragment.getSharedViewModel().setAssistedReproduction(CollectionsKt.emptyList());
            NavigationUtilsKt.safeNavigateFromNavController(assistedConceptionFragment, AssistedConceptionFragmentDirections.Companion.actionAssistedConceptionFragmentToCycleRegularityFragment());
        } else {
            // Action 0 navigates without touching the shared view model, leaving its
            // assisted-reproduction value as it is.
            NavigationUtilsKt.safeNavigateFromNavController(assistedConceptionFragment, AssistedConceptionFragmentDirections.Companion.actionAssistedConceptionFragmentToCycleRegularityFragment());
        }
    }
}
