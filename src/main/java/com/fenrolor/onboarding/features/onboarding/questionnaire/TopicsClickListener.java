package com.fenrolor.onboarding.features.onboarding.questionnaire;

import android.view.View;

// Shared click listener; action selects which fragment handler runs.
public final class TopicsClickListener implements View.OnClickListener {
    public final int action;
    public final TopicsFragment fragment;

    /**
     * Action is fixed at construction and never changes.
     */
    public TopicsClickListener(TopicsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TopicsFragment topicsFragment = this.fragment;
        // Only action 0 goes to next; any other value, not only 1, is handled as skip.
        if (this.action != 0) {
            TopicsFragment.onSkipClicked(topicsFragment, view);
        } else {
            TopicsFragment.onNextClicked(topicsFragment, view);
        }
    }
}
