/*
 * Routes clicks on the encryption-in-progress screen to static handlers, passing the held fragment
 * and the clicked view.
 */
package com.fenrolor.pdcore.features.encryption;

import android.view.View;

public final class EncryptionInProgressClickListener implements View.OnClickListener {
    public final int index;

    public final EncryptionInProgressFragment fragment;

    public EncryptionInProgressClickListener(EncryptionInProgressFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                EncryptionInProgressFragment.onSkipButtonClick(fragment, view);
                break;
            case 1:
                EncryptionInProgressFragment.onOkButtonClick(fragment, view);
                break;
            default:
                // The default branch calls onSkipButtonClick on ShowEncryptionResultCoroutine, not
                // on the fragment, with the same arguments.
                ShowEncryptionResultCoroutine.onSkipButtonClick(fragment, view);
                break;
        }
    }
}
