/*
 * Maps clicks on LockActivity by constructor index: 0 calls onPinChangeClick, and every other
 * value calls onBackClick. Both receive the held activity and the clicked view.
 */
package com.fenrolor.pdcore.features.lock;

import android.view.View;

public final class LockActivityClickListener implements View.OnClickListener {
    public final int index;

    public final LockActivity activity;

    public LockActivityClickListener(LockActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                LockActivity.onPinChangeClick(activity, view);
                break;
            default:
                LockActivity.onBackClick(activity, view);
                break;
        }
    }
}
