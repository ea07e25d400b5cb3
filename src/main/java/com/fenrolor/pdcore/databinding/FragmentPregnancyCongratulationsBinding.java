/*
 * Binds the views of the congratulations layout. inflate builds the tree from the layout resource,
 * optionally attaches it, and passes the root to bind. bind finds a caption, a continue button, an
 * illustration and three message text views by id. It also exposes the root itself through a
 * public field. Both root and getRoot refer to the one top-level view, and a missing child makes
 * bind throw before any binding object exists.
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

public final class FragmentPregnancyCongratulationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final ImageView illustration;

    @NonNull
    public final TextView messagePart1;

    @NonNull
    public final TextView messagePart2;

    @NonNull
    public final TextView messagePart3;

    /**
     * The same object as rootView, so root and getRoot() always return the identical
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public static FragmentPregnancyCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the returned root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here. Attachment waits for the check
        // below, and that check needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_congratulations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyCongratulationsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Six child lookups run in order. The first null breaks out with id naming that view, and
        // the exception after the block is built from it.
        missingId: {
            id = ResourceIds.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = ResourceIds.id.illustration;
            ImageView illustration = ViewBindings.findChildViewById(rootView, id);
            if (illustration == null) {
                break missingId;
            }

            id = ResourceIds.id.message_part_1;
            TextView messagePart1 = ViewBindings.findChildViewById(rootView, id);
            if (messagePart1 == null) {
                break missingId;
            }

            id = ResourceIds.id.message_part_2;
            TextView messagePart2 = ViewBindings.findChildViewById(rootView, id);
            if (messagePart2 == null) {
                break missingId;
            }

            id = ResourceIds.id.message_part_3;
            TextView messagePart3 = ViewBindings.findChildViewById(rootView, id);
            if (messagePart3 == null) {
                break missingId;
            }

            // The root field is the bound view itself, not looked up by id, so it cannot be
            // missing. The cast still requires a ConstraintLayout root.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // The constructor takes the root twice, once as rootView and once as root; both
            // arguments are the same object.
            return new FragmentPregnancyCongratulationsBinding((ConstraintLayout) rootView, caption,
                    continueButton, illustration, messagePart1, messagePart2, messagePart3, root);
        }
        // Builds a readable message from the id of the view that was not found; for example, a
        // missing message_part_2 is reported by that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentPregnancyCongratulationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView caption, @NonNull MaterialButton continueButton,
            @NonNull ImageView illustration, @NonNull TextView messagePart1,
            @NonNull TextView messagePart2, @NonNull TextView messagePart3,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.caption = caption;
        this.continueButton = continueButton;
        this.illustration = illustration;
        this.messagePart1 = messagePart1;
        this.messagePart2 = messagePart2;
        this.messagePart3 = messagePart3;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind; this is what a caller adds to a container or returns as
        // a fragment's view.
        return rootView;
    }
}
