/*
 * Sends each feedback dialog click to the FeedbackDialogFragment handler chosen by the constructor
 * index, together with the held fragment and the view.
 */
package com.fenrolor.pdcore.features.feedback;

import android.view.View;

public final class FeedbackDialogClickListener implements View.OnClickListener {
    public final int index;

    public final FeedbackDialogFragment fragment;

    public FeedbackDialogClickListener(FeedbackDialogFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                FeedbackDialogFragment.onDismissClick(fragment, view);
                break;
            case 1:
                FeedbackDialogFragment.onNegativeExperienceClick(fragment, view);
                break;
            // Index 0 dismisses, 1 and 2 are the negative and neutral answers.
            case 2:
                FeedbackDialogFragment.onNeutralExperienceClick(fragment, view);
                break;
            // Every other index counts as the positive answer, including 3, larger values and
            // negatives.
            default:
                FeedbackDialogFragment.onPositiveExperienceClick(fragment, view);
                break;
        }
    }
}
