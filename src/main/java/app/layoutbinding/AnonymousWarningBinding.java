/*
 * Holds the views of the anonymous-warning screen as typed fields, so the screen's code reaches
 * them without repeated lookups. The caller passes every view in, and getRoot returns the layout's
 * top ConstraintLayout. The class does no lookup or inflation of its own and checks nothing, so
 * each field is exactly what the caller passed, null included.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The views of fragment_anonymous_warning that AnonymousWarningFragment uses.
 */
public final class AnonymousWarningBinding implements ViewBinding {
    /**
     * The view that getRoot hands out as the top of this layout.
     */
    public final ConstraintLayout rootView;
    public final ImageView anonymousWarningBack;
    public final MaterialButton anonymousWarningContinueButton;
    public final TextView anonymousWarningDescription1;
    public final TextView anonymousWarningDescription2;
    public final TextView anonymousWarningDescription3;
    public final TextView anonymousWarningDescription4;
    public final ImageView anonymousWarningImg1;
    public final ImageView anonymousWarningImg2;
    public final ImageView anonymousWarningImg3;
    public final ImageView anonymousWarningImg4;
    public final ProgressBar anonymousWarningProgressBar;
    public final TextView anonymousWarningSubtitle;
    public final TextView anonymousWarningTitle;
    public final TextView anonymousWarningTransferDataDescription;

    /**
     * Fifteen views are passed by position, several of them TextViews or ImageViews in a row, so
     * swapping two arguments of the same type still compiles and only shows as the wrong view
     * being changed on screen; keep calls in the field order.
     */
    public AnonymousWarningBinding(ConstraintLayout rootView, ImageView anonymousWarningBack,
            MaterialButton anonymousWarningContinueButton, TextView anonymousWarningDescription1,
            TextView anonymousWarningDescription2, TextView anonymousWarningDescription3,
            TextView anonymousWarningDescription4, ImageView anonymousWarningImg1, ImageView anonymousWarningImg2,
            ImageView anonymousWarningImg3, ImageView anonymousWarningImg4, ProgressBar anonymousWarningProgressBar,
            TextView anonymousWarningSubtitle, TextView anonymousWarningTitle,
            TextView anonymousWarningTransferDataDescription) {
        this.rootView = rootView;
        this.anonymousWarningBack = anonymousWarningBack;
        this.anonymousWarningContinueButton = anonymousWarningContinueButton;
        this.anonymousWarningDescription1 = anonymousWarningDescription1;
        this.anonymousWarningDescription2 = anonymousWarningDescription2;
        this.anonymousWarningDescription3 = anonymousWarningDescription3;
        this.anonymousWarningDescription4 = anonymousWarningDescription4;
        this.anonymousWarningImg1 = anonymousWarningImg1;
        this.anonymousWarningImg2 = anonymousWarningImg2;
        this.anonymousWarningImg3 = anonymousWarningImg3;
        this.anonymousWarningImg4 = anonymousWarningImg4;
        this.anonymousWarningProgressBar = anonymousWarningProgressBar;
        this.anonymousWarningSubtitle = anonymousWarningSubtitle;
        this.anonymousWarningTitle = anonymousWarningTitle;
        this.anonymousWarningTransferDataDescription = anonymousWarningTransferDataDescription;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
