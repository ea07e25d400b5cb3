/*
 * Binds home_report_card by finding its report button and close icon below the root; the dashboard
 * holds it in its statusText field, bound from the status_text container.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;

/**
 * Binding of the doctor report card on home (home_report_card).
 */
public final class HomeReportCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * button comes from report_button, and actionButton from report_close_button, which is an
     * ImageView rather than a Button.
     */
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView actionButton;

    private HomeReportCardBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull ImageView actionButton) {
        this.rootView = rootView;
        this.button = button;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeReportCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since the root is added with addView after
     * an inflation that does not attach.
     */
    @NonNull
    public static HomeReportCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_report_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up report_button, then report_close_button; a missing one raises a
     * NullPointerException with its resource name, and if both are missing only report_button is
     * named. The root must be a LinearLayout, so the dashboard's status_text container has to be
     * one.
     */
    @NonNull
    public static HomeReportCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.report_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.report_close_button;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new HomeReportCardBinding((LinearLayout) rootView, button, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
