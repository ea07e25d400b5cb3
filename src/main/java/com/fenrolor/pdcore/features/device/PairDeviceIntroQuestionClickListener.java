/*
 * Answers the pair-device intro question screen by navigating from the held fragment or going
 * back.
 */
package com.fenrolor.pdcore.features.device;

import android.view.View;

import com.fenrolor.pdcore.utils.NavigationUtilsKt;

public final class PairDeviceIntroQuestionClickListener implements View.OnClickListener {
    public final int index;

    public final PairDeviceIntroQuestionFragment fragment;

    public PairDeviceIntroQuestionClickListener(PairDeviceIntroQuestionFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 and 1 run the fragment's positive and negative answers. Any other index, whether
        // 2 and above or negative, runs its back icon.
        switch (index) {
            case 0:
                // The two answers differ only in the boolean passed to
                // openPairDeviceIntroSetupFragment: true for index 0 and false for index 1.
                NavigationUtilsKt.safeNavigateFromNavController(fragment, PairDeviceIntroQuestionFragmentDirections.Companion.openPairDeviceIntroSetupFragment(true));
                break;
            case 1:
                NavigationUtilsKt.safeNavigateFromNavController(fragment, PairDeviceIntroQuestionFragmentDirections.Companion.openPairDeviceIntroSetupFragment(false));
                break;
            default:
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.requireActivity().onBackPressed();
                break;
        }
    }
}
