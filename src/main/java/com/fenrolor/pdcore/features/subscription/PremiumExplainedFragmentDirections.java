/*
 * Non-instantiable holder whose one action returns DimensionUtils.openFeedbackDialog's result
 * unchanged.
 */
package com.fenrolor.pdcore.features.subscription;

import utils.DimensionUtils;

public class PremiumExplainedFragmentDirections {
    private PremiumExplainedFragmentDirections() {
    }

    public static f3.d_2 openFeedbackDialog() {
        return DimensionUtils.openFeedbackDialog();
    }
}
