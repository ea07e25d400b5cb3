/*
 * Gives typed access to one dashboard card's container, title, row, background and action button.
 * inflate reads home_card and passes the root to bind, which looks up the five views in a fixed
 * order and throws on the first one it can't find. The private constructor is reached only through
 * bind, so every field it fills holds a view that was found.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;

/**
 * Binding of a home dashboard card (home_card): the badge, the four log cards and the promo card share it.
 */
public final class HomeCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout cardContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout rowB;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final Button actionButton;

    private HomeCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardContainer, @NonNull TextView title, @NonNull LinearLayout rowB, @NonNull View backgroundView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.title = title;
        this.rowB = rowB;
        this.backgroundView = backgroundView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root stays detached, and its own layout_
        // attributes are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the card's root, not the parent; attaching, if asked,
        // happens just after.
        View root = inflater.inflate(R.layout.home_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, for the error message.
        int id;
        missingId: {
            id = R.id.card_container;
            // findChildViewById searches only below the root, so the root's own id never matches
            // here.
            ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.card_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.row_b;
            LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
            if (rowB == null) {
                break missingId;
            }
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The cast needs home_card's root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new HomeCardBinding((ConstraintLayout) rootView, cardContainer, title, rowB, backgroundView, actionButton);
        }
        // Example: if row_b is absent, card_container and card_title were found, id is R.id.row_b,
        // and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
