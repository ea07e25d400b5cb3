/*
 * Binds the views of the pregnancy confirmation layout. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind fetches nine child
 * views by id in a fixed order. Besides text views and a button, the set includes a nested
 * ConstraintLayout and a plain View, so callers get each one typed as the layout declares it. The
 * object keeps no other state, and a missing view stops construction with an exception naming its
 * id.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPregnancyConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested container found beneath the root. It is a distinct view from rootView, which
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView dueDateValue;

    @NonNull
    public final TextView dueDateValueCaption;

    @NonNull
    public final TextView durationLabel;

    @NonNull
    public final TextView hint;

    /**
     * Typed only as View, so callers can use only the View methods on it without a cast.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView subCaption;

    @NonNull
    public final MaterialButton trackPregnancyButton;

    @NonNull
    public static FragmentPregnancyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately means attachToParent true with a null
        // parent fails at addView, not inside the inflater.
        View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The nine lookups run in declaration order and stop at the first null. When several views
        // are missing, the exception names only the earliest one in this sequence; for example, if
        // both hint and separator are absent, hint is reported.
        missingId: {
            id = ResourceIds.id.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = ResourceIds.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.id.due_date_value;
            TextView dueDateValue = ViewBindings.findChildViewById(rootView, id);
            if (dueDateValue == null) {
                break missingId;
            }

            id = ResourceIds.id.due_date_value_caption;
            TextView dueDateValueCaption = ViewBindings.findChildViewById(rootView, id);
            if (dueDateValueCaption == null) {
                break missingId;
            }

            id = ResourceIds.id.duration_label;
            TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
            if (durationLabel == null) {
                break missingId;
            }

            id = ResourceIds.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = ResourceIds.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.id.sub_caption;
            TextView subCaption = ViewBindings.findChildViewById(rootView, id);
            if (subCaption == null) {
                break missingId;
            }

            id = ResourceIds.id.track_pregnancy_button;
            MaterialButton trackPregnancyButton = ViewBindings.findChildViewById(rootView, id);
            if (trackPregnancyButton == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast fails with ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new FragmentPregnancyConfirmBinding((ConstraintLayout) rootView, bottomContainer, caption,
                    dueDateValue, dueDateValueCaption, durationLabel, hint, separator, subCaption,
                    trackPregnancyButton);
        }
        // id still holds the value set just before the failed lookup, so the resource name matches
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentPregnancyConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomContainer, @NonNull TextView caption, @NonNull TextView dueDateValue,
            @NonNull TextView dueDateValueCaption, @NonNull TextView durationLabel, @NonNull TextView hint,
            @NonNull View separator, @NonNull TextView subCaption,
            @NonNull MaterialButton trackPregnancyButton) {
        // Stores the references as found; the binding copies nothing and creates no views of its
        // own.
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.caption = caption;
        this.dueDateValue = dueDateValue;
        this.dueDateValueCaption = dueDateValueCaption;
        this.durationLabel = durationLabel;
        this.hint = hint;
        this.separator = separator;
        this.subCaption = subCaption;
        this.trackPregnancyButton = trackPregnancyButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root passed to bind; use this, not a child field, when adding the whole screen to a
        // container.
        return rootView;
    }
}
