/*
 * Holds direct references to the views of an animated card layout and returns its ConstraintLayout
 * root through getRoot. Two constructors take the same thirteen views in different parameter
 * orders, and some slots get different concrete types, so the loosely typed fields can hold either
 * set.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class AnimatedCardBinding implements ViewBinding {
    /**
     * Declared as View because the first constructor stores a LottieAnimationView here and the
     * second a TextView; guide, spinner and thumbnail are View for the same reason.
     */
    public final View animation;
    public final View guide;
    public final ConstraintLayout innerLayout;
    public final TextView priceText;
    public final ConstraintLayout rootView;
    public final View spinner;
    public final View thumbnail;
    public final TextView titleText;
    public final ConstraintLayout cardLayout;
    public final TextView footerText;
    public final TextView buttonText;
    public final ConstraintLayout footer;
    public final TextView subtitleText;

    /**
     * Used when thumbnail is an ImageView, guide a Guideline and spinner a ProgressBar.
     */
    public AnimatedCardBinding(ConstraintLayout rootView, ImageView thumbnail, TextView titleText, ConstraintLayout innerLayout, TextView subtitleText, Guideline guide, ProgressBar spinner, LottieAnimationView animation, ConstraintLayout cardLayout, ConstraintLayout footer, TextView footerText, TextView buttonText, TextView priceText) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.innerLayout = innerLayout;
        this.subtitleText = subtitleText;
        this.guide = guide;
        this.spinner = spinner;
        this.animation = animation;
        this.cardLayout = cardLayout;
        this.footer = footer;
        this.footerText = footerText;
        this.buttonText = buttonText;
        this.priceText = priceText;
    }

    /**
     * Parameter order differs from the first constructor, so arguments must be matched by name;
     * here guide is a ConstraintLayout and spinner a TextView.
     */
    public AnimatedCardBinding(ConstraintLayout rootView, ConstraintLayout innerLayout, TextView titleText, TextView subtitleText, ConstraintLayout cardLayout, View thumbnail, TextView footerText, ConstraintLayout footer, TextView buttonText, TextView priceText, ConstraintLayout guide, TextView spinner, TextView animation) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardLayout = cardLayout;
        this.thumbnail = thumbnail;
        this.footerText = footerText;
        this.footer = footer;
        this.buttonText = buttonText;
        this.priceText = priceText;
        this.guide = guide;
        this.spinner = spinner;
        this.animation = animation;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
