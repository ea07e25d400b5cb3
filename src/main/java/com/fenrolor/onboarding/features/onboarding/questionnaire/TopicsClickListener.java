/*
 * Handles the topics screen's buttons: each path goes to the height screen, and a non-zero action
 * first replaces the topics of interest in the shared view model with an empty list.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire;

import android.view.View;

import com.fenrolor.onboarding.utils.NavigationUtilsKt;

import kotlin.collections.CollectionsKt;

// Shared click listener; action selects whether the fragment's next or skip step runs.
public final class TopicsClickListener implements View.OnClickListener {
    public final int action;
    public final TopicsFragment fragment;

    public TopicsClickListener(TopicsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TopicsFragment topicsFragment = this.fragment;
        if (this.action != 0) {
            // Skip path: the stored topics are overwritten before navigating, so an earlier choice
            // is not carried forward.
            topicsFragment.getSharedViewModel().setTopicsOfInterest(CollectionsKt.emptyList());
            NavigationUtilsKt.safeNavigateFromNavController(topicsFragment, TopicsFragmentDirections.Companion.actionTopicsFragmentToHeightFragment());
        } else {
            // Action 0 leaves the stored topics as they are.
            NavigationUtilsKt.safeNavigateFromNavController(topicsFragment, TopicsFragmentDirections.Companion.actionTopicsFragmentToHeightFragment());
        }
    }
}
