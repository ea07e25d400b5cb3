/*
 * Sends clicks from the content-creation end screen to one of two static handlers on
 * ContentCreationEndFragment, chosen by the action value fixed at construction.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire;

import android.view.View;

// Shared click listener; action selects which fragment handler runs.
public final class ContentCreationEndClickListener implements View.OnClickListener {
    public final int action;
    public final ContentCreationEndFragment fragment;

    public ContentCreationEndClickListener(ContentCreationEndFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ContentCreationEndFragment contentCreationEndFragment = this.fragment;
        // Action 0 means continue; any other value, not only 1, runs the view-content handler.
        if (this.action != 0) {
            ContentCreationEndFragment.onViewContentClick(contentCreationEndFragment, view);
        } else {
            ContentCreationEndFragment.onContinueClick(contentCreationEndFragment, view);
        }
    }
}
