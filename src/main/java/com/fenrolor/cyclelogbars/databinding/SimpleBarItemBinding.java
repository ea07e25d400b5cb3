package com.fenrolor.cyclelogbars.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of multi_variant, the content of a SimpleBarItem: the coloured bar card with its label,
 * title, day count and subtitle, the add/edit badge and the date range below.
 */
public final class SimpleBarItemBinding implements ViewBinding {
    public final View root;
    public final View card;
    public final TextView cardLabel;
    public final TextView title;
    public final TextView picker;
    public final TextView subtitle;
    public final ImageView badge;
    public final TextView footer;

    public SimpleBarItemBinding(View root, View card, TextView cardLabel, TextView title, TextView picker,
            TextView subtitle, ImageView badge, TextView footer) {
        this.root = root;
        this.card = card;
        this.cardLabel = cardLabel;
        this.title = title;
        this.picker = picker;
        this.subtitle = subtitle;
        this.badge = badge;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
