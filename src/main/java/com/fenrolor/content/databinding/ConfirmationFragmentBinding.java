/*
 * Holds the confirmation screen's views as public final fields so callers reach them without
 * repeated lookups. It has no inflate or bind step of its own: the caller finds each view and
 * hands it to the public constructor. Every field is therefore only as non-null and correctly
 * typed as what the caller supplied, and getRoot returns the RelativeLayout passed first.
 */
package com.fenrolor.content.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the confirmation screen (layout_7f0d0091); ConfirmationFragment looks the views up
 * itself. container is the end-time row, footer the start-time row.
 */
public final class ConfirmationFragmentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView duration;

    public final TextView subtitle;

    public final TextView hint;

    public final AppCompatButton actionButton;

    public final TextView endTimeText;

    public final ConstraintLayout container;

    public final ImageView thumbnail;

    public final TextView startTimeText;

    public final ConstraintLayout footer;

    public final TextView contentTitle;

    public final Toolbar toolbar;

    public final TextView heading;

    public final TextView dateRange;

    public final TextView body;

    /**
     * Arguments are positional and many share the TextView type, so swapping two compiles yet
     * routes text into the wrong view. The caller's lookup order must stay in step with this
     * parameter list, and nothing here checks for null.
     */
    public ConfirmationFragmentBinding(RelativeLayout rootView, TextView duration, TextView subtitle, TextView hint, AppCompatButton actionButton, TextView endTimeText, ConstraintLayout container, ImageView thumbnail, TextView startTimeText, ConstraintLayout footer, TextView contentTitle, Toolbar toolbar, TextView heading, TextView dateRange, TextView body) {
        this.rootView = rootView;
        this.duration = duration;
        this.subtitle = subtitle;
        this.hint = hint;
        this.actionButton = actionButton;
        this.endTimeText = endTimeText;
        this.container = container;
        this.thumbnail = thumbnail;
        this.startTimeText = startTimeText;
        this.footer = footer;
        this.contentTitle = contentTitle;
        this.toolbar = toolbar;
        this.heading = heading;
        this.dateRange = dateRange;
        this.body = body;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
