/*
 * Exposes one static factory that returns DimensionUtils.feedbackDialog. The private constructor
 * keeps the class from being instantiated.
 */
package com.fenrolor.pdcore.features.feedback;

import common.DimensionUtils;
import app.init.NavDirection;

public class FeedbackDialogFragmentDirections {
    private FeedbackDialogFragmentDirections() {
    }

    public static NavDirection openFeedbackDialog() {
        return DimensionUtils.feedbackDialog();
    }
}
