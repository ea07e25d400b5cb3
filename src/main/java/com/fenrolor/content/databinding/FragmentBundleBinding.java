package com.fenrolor.content.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of BundleFragment's layout (layout_7f0d008a); BundleFragment looks the views up itself.
 */
public final class FragmentBundleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /** The close (back) button. */
    public final AppCompatImageView footer;

    /** The media area while the thumbnail shows. */
    public final RelativeLayout overlay;

    /** The bundle's thumbnail. */
    public final ImageView panel;

    /** Plays the intro video. */
    public final ImageView avatar;

    /** The bundle's description. */
    public final TextView title;

    /** Drawn over the thumbnail. */
    public final ImageView chart;

    /** The bundle's items. */
    public final RecyclerView bottomBar;

    /** Shown while the intro video loads. */
    public final ProgressBar summary;

    /** The bundle's title. */
    public final TextView subtitle;

    public final LinearLayout content;

    /** The bundle's duration. */
    public final TextView caption;

    /** The media area while the intro video plays. */
    public final RelativeLayout detailSection;

    /** Resumes the paused intro video. */
    public final ImageView divider;

    public final VideoView videoPlayer;

    public FragmentBundleBinding(ConstraintLayout rootView, AppCompatImageView footer, RelativeLayout overlay,
            ImageView panel, ImageView avatar, TextView title, ImageView chart, RecyclerView bottomBar,
            ProgressBar summary, TextView subtitle, LinearLayout content, TextView caption,
            RelativeLayout detailSection, ImageView divider, VideoView videoPlayer) {
        this.rootView = rootView;
        this.footer = footer;
        this.overlay = overlay;
        this.panel = panel;
        this.avatar = avatar;
        this.title = title;
        this.chart = chart;
        this.bottomBar = bottomBar;
        this.summary = summary;
        this.subtitle = subtitle;
        this.content = content;
        this.caption = caption;
        this.detailSection = detailSection;
        this.divider = divider;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
