/*
 * Holds typed references to the launcher layout's logo, header, splash container, Lottie animation
 * and progress bar. inflate reads the layout and hands its root to bind, which looks up each child
 * once by id; the private constructor stores them in final fields.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrolor.cherry.R;

/**
 * Binding of activity_initial, the launcher's layout.
 */
public final class ActivityInitialBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView logoImage;
    public final TextView headerView;
    public final FrameLayout splashContainer;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;

    private ActivityInitialBinding(FrameLayout rootView, ImageView logoImage, TextView headerView,
            FrameLayout splashContainer, LottieAnimationView animationView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.headerView = headerView;
        this.splashContainer = splashContainer;
        this.animationView = animationView;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityInitialBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied until the root is
        // added to a container.
        return bind(inflater.inflate(R.layout.activity_initial, null, false));
    }

    public static ActivityInitialBinding bind(View view) {
        // The root must be a FrameLayout, or the cast throws ClassCastException; findViewById
        // results are not checked, so a child id that isn't found leaves its field null.
        return new ActivityInitialBinding((FrameLayout) view,
                view.findViewById(R.id.logo_image),
                view.findViewById(R.id.header_view),
                view.findViewById(R.id.splash_container),
                view.findViewById(R.id.animation_view),
                view.findViewById(R.id.progress_bar));
    }
}
