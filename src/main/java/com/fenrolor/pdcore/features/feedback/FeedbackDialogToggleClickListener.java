/*
 * Handles the last step of the feedback dialog: index 0 calls onEndContinueClick, and any other
 * index calls onEndSkipClick.
 */
package com.fenrolor.pdcore.features.feedback;

import android.view.View;

public final class FeedbackDialogToggleClickListener implements View.OnClickListener {
    public final int index;

    public final boolean enabled;

    public final FeedbackDialogFragment fragment;

    public FeedbackDialogToggleClickListener(boolean enabled, FeedbackDialogFragment fragment, int index) {
        this.index = index;
        this.enabled = enabled;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The enabled flag is final and set once per listener, so both handlers always see the
        // value captured at construction.
        boolean enabled = this.enabled;
        switch (index) {
            case 0:
                FeedbackDialogFragment.onEndContinueClick(enabled, fragment, view);
                break;
            default:
                FeedbackDialogFragment.onEndSkipClick(enabled, fragment, view);
                break;
        }
    }
}
