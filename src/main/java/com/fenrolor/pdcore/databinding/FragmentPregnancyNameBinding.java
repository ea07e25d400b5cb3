/*
 * Binds the views of the name-entry layout. inflate builds the tree from the layout resource,
 * optionally attaches it, and passes the root to bind. bind fetches a next button, a caption, an
 * EditText and a skip label by id. Entered text is held by nameInput, not by this object, so
 * callers read it from that field when needed. Any missing view makes bind throw before a binding
 * exists.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPregnancyNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonNext;

    @NonNull
    public final TextView caption;

    /**
     * The text is read from and written to this view directly; the binding keeps no copy of it.
     */
    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView skipLabel;

    @NonNull
    public static FragmentPregnancyNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout parameters. The separate addView needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyNameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Four ordered lookups; the first null breaks out with id identifying that view. For
        // example, if name_input and skip_label are both absent, name_input is reported.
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

            id = ResourceIds.id.name_input;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ResourceIds.id.skip_label;
            TextView skipLabel = ViewBindings.findChildViewById(rootView, id);
            if (skipLabel == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new FragmentPregnancyNameBinding((ConstraintLayout) rootView, buttonNext, caption, nameInput,
                    skipLabel);
        }
        // Builds the exception text from the failing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentPregnancyNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonNext, @NonNull TextView caption, @NonNull EditText nameInput,
            @NonNull TextView skipLabel) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.caption = caption;
        this.nameInput = nameInput;
        this.skipLabel = skipLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the bound root, the parent of every view held in the fields.
        return rootView;
    }
}
