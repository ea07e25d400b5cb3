/*
 * Forwards skip and continue clicks from the feedback dialog's text-input step to static handlers.
 * Each handler receives the view, the dialog binding and the fragment, in that order.
 */
package com.fenrolor.pdcore.features.feedback;

import android.view.View;

import com.fenrolor.pdcore.databinding.FragmentDialogFeedbackBinding;

public final class FeedbackDialogTextInputClickListener implements View.OnClickListener {
    public final int index;

    public final FragmentDialogFeedbackBinding binding;

    public final FeedbackDialogFragment fragment;

    /**
     * The two constructors take the same two values, and their argument order is what picks the
     * action. Passing binding first sets index 1, which means continue.
     */
    public FeedbackDialogTextInputClickListener(FragmentDialogFeedbackBinding binding, FeedbackDialogFragment fragment) {
        index = 1;
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Passing fragment first sets index 0, which means skip.
     */
    public FeedbackDialogTextInputClickListener(FeedbackDialogFragment fragment, FragmentDialogFeedbackBinding binding) {
        index = 0;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        FragmentDialogFeedbackBinding binding = this.binding;
        FeedbackDialogFragment fragment = this.fragment;
        switch (index) {
            case 0:
                FeedbackDialogFragment$setupForTextInput$1$2$1.onTextInputSkipClick(view, binding, fragment);
                break;
            // Index 1 is the only other value the constructors can set, so this branch is the
            // continue action.
            default:
                FeedbackDialogFragment$setupForTextInput$1$2$1.onTextInputContinueClick(view, binding, fragment);
                break;
        }
    }
}
