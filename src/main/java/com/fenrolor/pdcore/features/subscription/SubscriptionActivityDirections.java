/*
 * Non-instantiable holder whose one action returns DimensionUtils.openFeedbackDialog's result
 * unchanged.
 */
package com.fenrolor.pdcore.features.subscription;

import utils.DimensionUtils;

public class SubscriptionActivityDirections {
    private SubscriptionActivityDirections() {
    }

    public static f3.d_2 openFeedbackDialog() {
        return DimensionUtils.openFeedbackDialog();
    }
}
