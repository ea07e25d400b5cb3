/*
 * Binds the views of the pregnancy-removal layout. inflate builds the tree from the layout
 * resource, optionally attaches it, and passes the root to bind. bind fetches two MaterialButtons,
 * a caption and a DatePicker by id. The two buttons are separate fields, so callers attach a
 * listener to each one independently. A missing view stops bind with an exception naming its id.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.DatePicker;
import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPregnancyRemoveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A different view from buttonSave, with its own id; each is looked up and stored on its own.
     */
    @NonNull
    public final MaterialButton buttonDeletePregnancy;

    @NonNull
    public final MaterialButton buttonSave;

    @NonNull
    public final TextView caption;

    /**
     * The date chosen here stays in the picker; callers read it from this field, and the binding
     * holds no value of its own.
     */
    @NonNull
    public final DatePicker endPregnancyDatePicker;

    @NonNull
    public static FragmentPregnancyRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyRemoveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. A true attachToParent with a null parent
        // fails at the addView call.
        View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_remove, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyRemoveBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Ordered lookups, each setting id before searching. The first null breaks out, so if both
        // buttons are absent, button_delete_pregnancy is the one reported.
        missingId: {
            id = ResourceIds.id.button_delete_pregnancy;
            MaterialButton buttonDeletePregnancy = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeletePregnancy == null) {
                break missingId;
            }

            id = ResourceIds.id.button_save;
            MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = ResourceIds.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.id.end_pregnancy_date_picker;
            DatePicker endPregnancyDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (endPregnancyDatePicker == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires a ConstraintLayout
            // root.
            return new FragmentPregnancyRemoveBinding((ConstraintLayout) rootView, buttonDeletePregnancy,
                    buttonSave, caption, endPregnancyDatePicker);
        }
        // id still holds the failed lookup's value, giving the exception the missing view's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentPregnancyRemoveBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonDeletePregnancy, @NonNull MaterialButton buttonSave,
            @NonNull TextView caption, @NonNull DatePicker endPregnancyDatePicker) {
        this.rootView = rootView;
        this.buttonDeletePregnancy = buttonDeletePregnancy;
        this.buttonSave = buttonSave;
        this.caption = caption;
        this.endPregnancyDatePicker = endPregnancyDatePicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind; all four fields are children of it.
        return rootView;
    }
}
