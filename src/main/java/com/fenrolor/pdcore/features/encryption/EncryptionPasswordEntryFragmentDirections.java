/*
 * Exposes one static factory that returns the direction built by DimensionUtils.feedbackDialog.
 * The private constructor keeps the class from being instantiated.
 */
package com.fenrolor.pdcore.features.encryption;

import common.DimensionUtils;
import app.init.NavDirection;

public class EncryptionPasswordEntryFragmentDirections {
    private EncryptionPasswordEntryFragmentDirections() {
    }

    public static NavDirection openFeedbackDialog() {
        return DimensionUtils.feedbackDialog();
    }
}
