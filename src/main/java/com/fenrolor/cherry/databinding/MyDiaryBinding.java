/*
 * Holds the views of the my diary sheet, passed in already found, along with an integer variant.
 * The class does no lookup of its own: the constructor stores each reference as given, and getRoot
 * returns the constraint layout.
 */
package com.fenrolor.cherry.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.layoutbinding.ImageTextBinding;

/**
 * Binding of the "my diary" bottom sheet: three image-and-text items, a title and a close button.
 */
public final class MyDiaryBinding implements ViewBinding {
    /**
     * variant is stored as passed and is not read anywhere in this class.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageTextBinding firstItem;
    public final ImageView closeButton;
    public final ImageTextBinding secondItem;
    public final TextView titleText;
    public final ImageTextBinding thirdItem;

    public MyDiaryBinding(ConstraintLayout rootView, ImageTextBinding firstItem, ImageView closeButton,
            ImageTextBinding secondItem, TextView titleText, ImageTextBinding thirdItem, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.closeButton = closeButton;
        this.secondItem = secondItem;
        this.titleText = titleText;
        this.thirdItem = thirdItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
