package com.fenrolor.cherry.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cyclelogbars.CycleBarItem;
import com.fenrolor.cyclelogbars.SimpleBarItem;

/**
 * Binding of a cycle log row (layout_7f0d018a): a cycle bar or an event bar, with the edit
 * action behind the row that a swipe reveals.
 */
public final class ItemCycleLogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final CycleBarItem cycleBar;
    public final TextView editIcon;
    public final ConstraintLayout secondContainer;
    public final SimpleBarItem simpleBar;

    public ItemCycleLogBinding(ConstraintLayout rootView, ConstraintLayout container, CycleBarItem cycleBar,
            TextView editIcon, ConstraintLayout secondContainer, SimpleBarItem simpleBar) {
        this.rootView = rootView;
        this.container = container;
        this.cycleBar = cycleBar;
        this.editIcon = editIcon;
        this.secondContainer = secondContainer;
        this.simpleBar = simpleBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
