package com.fenrolor.cherry.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a predicted cycle row (layout_7f0d0112): the predicted period start and, with
 * fertility shown, the ovulation day before the guideline.
 */
public final class ItemPredictedCycleBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView dividerView;
    public final Guideline pickerView;

    public ItemPredictedCycleBinding(ConstraintLayout rootLayout, TextView titleView, TextView dividerView,
            Guideline pickerView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.pickerView = pickerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
