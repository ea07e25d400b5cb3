/*
 * Binds one home_predictions_card layout, exposing the inner card and its text, button and icon
 * views as typed fields. The dashboard uses it twice, for card_predictions and
 * card_predictions_no_subscription, passing each container as the root so the shared inner ids
 * resolve within each copy. bind checks children in field order and throws a NullPointerException
 * naming the first missing id.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;

/**
 * Binding of the home cycle comparison card (home_predictions_card), with and without a subscription.
 */
public final class HomePredictionsCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Comes from id predictions_card, a ConstraintLayout found below the LinearLayout root.
     */
    @NonNull
    public final ConstraintLayout card;
    @NonNull
    public final TextView calendarTitle;
    /**
     * Typed as Button, so each of these ids must name a Button or a subclass; the generic lookup
     * is cast on assignment, and a different class throws a ClassCastException.
     */
    @NonNull
    public final Button showDetailsButton;
    @NonNull
    public final TextView cycleLengthTitle;
    @NonNull
    public final TextView periodLengthTitle;
    @NonNull
    public final Button primaryAction;
    @NonNull
    public final Button secondaryAction;
    @NonNull
    public final ImageView closeIcon;

    /**
     * Private; bind is the only caller.
     */
    private HomePredictionsCardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout card, @NonNull TextView calendarTitle, @NonNull Button showDetailsButton, @NonNull TextView cycleLengthTitle, @NonNull TextView periodLengthTitle, @NonNull Button primaryAction, @NonNull Button secondaryAction, @NonNull ImageView closeIcon) {
        this.rootView = rootView;
        this.card = card;
        this.calendarTitle = calendarTitle;
        this.showDetailsButton = showDetailsButton;
        this.cycleLengthTitle = cycleLengthTitle;
        this.periodLengthTitle = periodLengthTitle;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.closeIcon = closeIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePredictionsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent with a null parent throws from addView after inflation,
     * before bind is reached.
     */
    @NonNull
    public static HomePredictionsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_predictions_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in field order, from predictions_card through close_icon. If secondary_action is
     * missing, for instance, id is left at R.id.secondary_action and that name is reported, while
     * close_icon is never looked up.
     */
    @NonNull
    public static HomePredictionsCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Searches only below the given root, which is why the two dashboard copies with
            // identical inner ids do not interfere.
            id = R.id.predictions_card;
            ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.calendar_title;
            TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
            if (calendarTitle == null) {
                break missingId;
            }
            id = R.id.show_details_button;
            Button showDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (showDetailsButton == null) {
                break missingId;
            }
            id = R.id.cycle_length_title;
            TextView cycleLengthTitle = ViewBindings.findChildViewById(rootView, id);
            if (cycleLengthTitle == null) {
                break missingId;
            }
            id = R.id.period_length_title;
            TextView periodLengthTitle = ViewBindings.findChildViewById(rootView, id);
            if (periodLengthTitle == null) {
                break missingId;
            }
            id = R.id.primary_action;
            Button primaryAction = ViewBindings.findChildViewById(rootView, id);
            if (primaryAction == null) {
                break missingId;
            }
            id = R.id.secondary_action;
            Button secondaryAction = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAction == null) {
                break missingId;
            }
            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            // The root is cast to LinearLayout last, so a wrong root type is detected only after
            // all eight children have been found.
            return new HomePredictionsCardBinding((LinearLayout) rootView, card, calendarTitle, showDetailsButton, cycleLengthTitle, periodLengthTitle, primaryAction, secondaryAction, closeIcon);
        }
        // getResourceName gives the package:id/name form of the missing id, or throws
        // Resources.NotFoundException if it has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
