/*
 * Binds the views of the delete-dialog layout. inflate builds the tree from the layout resource,
 * optionally attaches it, and passes the root to bind. bind finds a caption, a close control, a
 * delete button and a message by id. It also exposes the root through a public field as well as
 * through getRoot. The binding holds references only, and construction fails with a named
 * exception when a child view is absent.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPregnancyDeleteDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;

    /**
     * Typed as ImageView, not a button; a click listener set on it works through the ordinary View
     * API.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final TextView message;

    /**
     * Holds the same object as rootView; see where bind sets it from the root view.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public static FragmentPregnancyDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller is responsible for placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent influences only layout parameters at this point. With attachToParent true,
        // the addView call below needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_delete_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyDeleteDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Four lookups run in order, each breaking out with id set on failure. For example, a
        // missing delete_button is reported even if message is also missing.
        missingId: {
            id = ResourceIds.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.id.delete_button;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = ResourceIds.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // Not an id lookup: the root field is the bound view cast to ConstraintLayout, so it
            // cannot be the cause of the exception below.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new FragmentPregnancyDeleteDialogBinding((ConstraintLayout) rootView, caption, closeButton,
                    deleteButton, message, root);
        }
        // id holds the failed lookup's id here, since each step sets it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentPregnancyDeleteDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView caption, @NonNull ImageView closeButton,
            @NonNull MaterialButton deleteButton, @NonNull TextView message,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.caption = caption;
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.message = message;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object as the public root field.
        return rootView;
    }
}
