/*
 * Exposes one navigation action, openFeedbackDialog, returning DimensionUtils.openFeedbackDialog's
 * result unchanged.
 */
package com.fenrolor.pdcore.features.period;

import navigation.DimensionUtils;

public class AddPeriodFragmentDirections {
    private AddPeriodFragmentDirections() {
    }

    public static f3.d_2 openFeedbackDialog() {
        return DimensionUtils.openFeedbackDialog();
    }
}
