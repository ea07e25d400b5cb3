/*
 * Binds the views of the child-weight layout. inflate builds the view tree from the layout
 * resource, adds it to a parent if asked, and passes the root to bind. bind looks up a button, two
 * text views and a WeightPicker by id and stores them in final fields. Callers inflate once and
 * then read these fields instead of searching the tree again. If any view is missing, bind throws
 * rather than returning a partly filled object.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.WeightPicker;
import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPregnancyChildWeightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonNext;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView skipLabel;

    @NonNull
    public final WeightPicker weightPicker;

    @NonNull
    public static FragmentPregnancyChildWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is built without a parent's layout
        // parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyChildWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root's layout parameters suit it. Attaching
        // is left to addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_child_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyChildWeightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out of this block while id still holds the id just tried. The
        // method returns only when all four views are found, so the code after the block runs only
        // on failure.
        missingId: {
            id = ResourceIds.id.button_next;
            MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = ResourceIds.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.id.skip_label;
            TextView skipLabel = ViewBindings.findChildViewById(rootView, id);
            if (skipLabel == null) {
                break missingId;
            }

            id = ResourceIds.id.weight_picker;
            WeightPicker weightPicker = ViewBindings.findChildViewById(rootView, id);
            if (weightPicker == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FragmentPregnancyChildWeightBinding((ConstraintLayout) rootView, buttonNext, caption,
                    skipLabel, weightPicker);
        }
        // Turns the numeric id into its resource name. If only the weight picker is absent, the
        // message ends with the name of ResourceIds.id.weight_picker rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentPregnancyChildWeightBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonNext, @NonNull TextView caption, @NonNull TextView skipLabel,
            @NonNull WeightPicker weightPicker) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.caption = caption;
        this.skipLabel = skipLabel;
        this.weightPicker = weightPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was handed to bind, which is also the view the inflate
        // methods add to a parent.
        return rootView;
    }
}
