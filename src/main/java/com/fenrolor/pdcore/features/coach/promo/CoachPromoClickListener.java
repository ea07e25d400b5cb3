/*
 * Routes a click to one of two CoachPromoActivity handlers, using the index fixed at construction
 * and the held activity.
 */
package com.fenrolor.pdcore.features.coach.promo;

import android.view.View;

public final class CoachPromoClickListener implements View.OnClickListener {
    public final int index;

    public final CoachPromoActivity activity;

    public CoachPromoClickListener(CoachPromoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                CoachPromoActivity.onCloseClicked(activity, view);
                break;
            // Index 0 closes. Any other value falls through to continue, including negative ones.
            default:
                CoachPromoActivity.onContinueClicked(activity, view);
                break;
        }
    }
}
