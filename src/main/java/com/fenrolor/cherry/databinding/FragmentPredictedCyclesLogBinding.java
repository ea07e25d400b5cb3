/*
 * Holds typed references to the predicted cycles log's legend views, its list and its add button.
 * The public constructor is the only way to build it, and it stores each view as given, nulls
 * included.
 */
package com.fenrolor.cherry.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the predicted cycles log (layout_7f0d00c4): the legend (period start, fertile
 * window, the legend image) over the list of predicted cycles, and the add button.
 */
public final class FragmentPredictedCyclesLogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FloatingActionButton addButton;
    public final ImageView periodIcon;
    public final TextView periodStartTitle;
    public final ImageView fertileIcon;
    public final TextView fertileBar;
    public final RecyclerView predictionCycleList;
    public final ImageView statusIcon;

    /**
     * Arguments follow the field order; nothing is checked.
     */
    public FragmentPredictedCyclesLogBinding(ConstraintLayout rootView, FloatingActionButton addButton,
            ImageView periodIcon, TextView periodStartTitle, ImageView fertileIcon, TextView fertileBar,
            RecyclerView predictionCycleList, ImageView statusIcon) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.periodIcon = periodIcon;
        this.periodStartTitle = periodStartTitle;
        this.fertileIcon = fertileIcon;
        this.fertileBar = fertileBar;
        this.predictionCycleList = predictionCycleList;
        this.statusIcon = statusIcon;
    }

    /**
     * Declared as View, so callers that need the ConstraintLayout use the public rootView field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
