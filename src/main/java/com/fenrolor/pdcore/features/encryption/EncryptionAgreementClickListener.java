/*
 * Handles the encryption agreement screen's two actions on the held fragment: accepting goes
 * forward to password creation, and anything else goes back.
 */
package com.fenrolor.pdcore.features.encryption;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.fenrolor.pdcore.utils.NavigationUtilsKt;

public final class EncryptionAgreementClickListener implements View.OnClickListener {
    public final int index;

    public final EncryptionAgreementFragment fragment;

    public EncryptionAgreementClickListener(EncryptionAgreementFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // Password creation is always opened with true here.
                NavigationUtilsKt.safeNavigateFromNavController(fragment, EncryptionAgreementFragmentDirections.Companion.toCreatePassword(true));
                break;
            default:
                // navigateUp returns false when there is nothing to pop, and that result is
                // ignored.
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
        }
    }
}
