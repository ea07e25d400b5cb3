/*
 * Exposes one static factory, openFeedbackDialog, backed by DimensionUtils.feedbackDialog. The
 * private constructor prevents instances.
 */
package com.fenrolor.pdcore.features.measurement;

import common.DimensionUtils;
import app.init.NavDirection;

public class UnitsFragmentDirections {
    private UnitsFragmentDirections() {
    }

    public static NavDirection openFeedbackDialog() {
        return DimensionUtils.feedbackDialog();
    }
}
