/*
 * Holds the video screen's views as public final fields; the class does no lookup of its own and
 * has no inflate or bind step. Whoever builds it finds each view and passes it to the public
 * constructor, and getRoot returns the ConstraintLayout given first. Nothing here checks for null,
 * so a view the caller failed to find stays null in its field.
 */
package com.fenrolor.content.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the video screen (layout_7f0d0101); VideoFragment looks the views up and passes
 * them in this order.
 */
public final class FragmentVideoBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which narrows the return type to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /** The back arrow. */
    public final AppCompatImageView icon;

    public final TextView shortText;

    public final TextView subtitle;

    public final ImageView thumbnail;

    public final LinearLayout infoRow;

    public final TextView description;

    /**
     * Typed as AppCompatTextView rather than TextView, so the caller must pass a view of that
     * class or an instance of a subclass.
     */
    public final AppCompatTextView duration;

    public final ConstraintLayout detailsPanel;

    public final ImageView detailsImage;

    public final TextView detailsText;

    public final AppCompatImageView likeButton;

    public final TextView likes;

    public final LinearLayout actionsRow;

    public final AppCompatButton playButton;

    public final TextView title;

    /**
     * Purely positional: several parameters share TextView, ImageView or LinearLayout, so a swap
     * compiles but binds the wrong view. Keep the caller's order matched to this list.
     */
    public FragmentVideoBinding(ConstraintLayout rootView, AppCompatImageView icon, TextView shortText,
            TextView subtitle, ImageView thumbnail, LinearLayout infoRow, TextView description,
            AppCompatTextView duration, ConstraintLayout detailsPanel, ImageView detailsImage,
            TextView detailsText, AppCompatImageView likeButton, TextView likes, LinearLayout actionsRow,
            AppCompatButton playButton, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.shortText = shortText;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.infoRow = infoRow;
        this.description = description;
        this.duration = duration;
        this.detailsPanel = detailsPanel;
        this.detailsImage = detailsImage;
        this.detailsText = detailsText;
        this.likeButton = likeButton;
        this.likes = likes;
        this.actionsRow = actionsRow;
        this.playButton = playButton;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
