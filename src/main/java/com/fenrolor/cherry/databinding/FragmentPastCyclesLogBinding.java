package com.fenrolor.cherry.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cherry.ui.tormeria.LockableNestedScrollView;
import com.fenrolor.cyclelogbars.CycleBarItem;
import com.fenrolor.cyclelogbars.SimpleBarItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the past cycles log (layout_7f0d00c2): the current cycle's row (a cycle bar, or an
 * event bar for a pregnancy or a stretch without data) over the list of past cycles, and the add
 * button.
 */
public final class FragmentPastCyclesLogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout header;
    public final CycleBarItem separator;
    public final TextView title;
    public final SimpleBarItem barChart;
    public final FloatingActionButton addButton;
    public final ConstraintLayout first;
    public final RecyclerView list;
    public final TextView subtitle;
    public final LockableNestedScrollView scrollView;

    public FragmentPastCyclesLogBinding(ConstraintLayout rootView, ConstraintLayout header, CycleBarItem separator,
            TextView title, SimpleBarItem barChart, FloatingActionButton addButton, ConstraintLayout first,
            RecyclerView list, TextView subtitle, LockableNestedScrollView scrollView) {
        this.rootView = rootView;
        this.header = header;
        this.separator = separator;
        this.title = title;
        this.barChart = barChart;
        this.addButton = addButton;
        this.first = first;
        this.list = list;
        this.subtitle = subtitle;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
