/*
 * View binding for the coach promo layout: inflate builds the view tree, and bind looks up each
 * required child by id, wraps the two included sections in their own binding classes and fails
 * with a NullPointerException naming the first child that is absent. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityCoachPromoBinding implements ViewBinding {
    public final ItemCoachPromoControlAndDescriptionBinding bottomControlsContainer;
    public final ImageView closeIcon;
    public final ConstraintLayout coachPromoRoot;
    /**
     * Same object as coachPromoRoot; both refer to the inflated root.
     */
    private final ConstraintLayout rootView;
    public final ItemCoachPromoTextBinding textContainerView;

    private ActivityCoachPromoBinding(ConstraintLayout rootView, ItemCoachPromoControlAndDescriptionBinding bottomControlsContainer, ImageView closeIcon, ConstraintLayout coachPromoRoot, ItemCoachPromoTextBinding textContainerView) {
        this.rootView = rootView;
        this.bottomControlsContainer = bottomControlsContainer;
        this.closeIcon = closeIcon;
        this.coachPromoRoot = coachPromoRoot;
        this.textContainerView = textContainerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCoachPromoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityCoachPromoBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated with attachToRoot false so parent only supplies layout params while adding is
        // done by hand below; parent must be non-null when attachToRoot is true.
        View root = layoutInflater.inflate(R.layout.activity_coach_promo, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCoachPromoBinding bind(View rootView) {
        int id = R.id.bottom_controls_container;
        View bottomControlsContainerView = ViewBindings.findChildViewById(rootView, id);
        if (bottomControlsContainerView != null) {
            // The bottom section is bound as soon as it is found, before the close icon is
            // checked.
            ItemCoachPromoControlAndDescriptionBinding bottomControlsContainer = ItemCoachPromoControlAndDescriptionBinding.bind(bottomControlsContainerView);
            int id2 = R.id.close_icon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id2);
            if (closeIcon != null) {
                ConstraintLayout coachPromoRoot = (ConstraintLayout) rootView;
                int id3 = R.id.text_container_view;
                View textContainerView = ViewBindings.findChildViewById(rootView, id3);
                if (textContainerView != null) {
                    return new ActivityCoachPromoBinding((ConstraintLayout) rootView, bottomControlsContainer, closeIcon, coachPromoRoot, ItemCoachPromoTextBinding.bind(textContainerView));
                }
                // id tracks the lookup that failed, so the exception below names it; if the first
                // lookup fails it still holds bottom_controls_container.
                id = id3;
            } else {
                id = id2;
            }
        }
        // getResourceName turns the int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
