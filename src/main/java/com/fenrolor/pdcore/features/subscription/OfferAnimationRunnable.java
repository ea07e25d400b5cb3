/*
 * Deferred task that applies a TranslateAnimation to a view through one of two fragments' static
 * animateView methods. Kind 0 uses SubscriptionOfferStoryLikeFragment, and any other value,
 * including negatives, uses SubscriptionOfferStoryLikeListFragment. The view and animation are
 * fixed at construction and passed unchanged on every run.
 */
package com.fenrolor.pdcore.features.subscription;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class OfferAnimationRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final TranslateAnimation animation;

    public OfferAnimationRunnable(View view, TranslateAnimation translateAnimation, int i) {
        this.kind = i;
        this.view = view;
        this.animation = translateAnimation;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TranslateAnimation translateAnimation = this.animation;
        View view = this.view;
        switch (i) {
            case 0:
                SubscriptionOfferStoryLikeFragment.animateView(view, translateAnimation);
                return;
            default:
                SubscriptionOfferStoryLikeListFragment.animateView(view, translateAnimation);
                return;
        }
    }
}
