/*
 * Inflates or wraps one exercise-list row from item_exercise and exposes its container, two text
 * views and three icons. inflate produces the root and delegates to bind; the constructor is
 * private, so bind is the only way to get an instance. bind looks up the six children in a fixed
 * order and stops at the first missing one, so a returned binding has every field non-null.
 */
package com.fenrolor.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.content.R;

/**
 * Binding of item_exercise, one row of the exercise list.
 */
public final class ItemExerciseBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout itemContainer;

    public final TextView title;

    public final TextView instructions;

    public final ImageView checkIcon;

    public final ImageView arrowIcon;

    public final ImageView playIcon;

    /**
     * Private so that no instance exists without bind having checked each view.
     */
    private ItemExerciseBinding(FrameLayout rootView, LinearLayout itemContainer, TextView title, TextView instructions, ImageView checkIcon, ImageView arrowIcon, ImageView playIcon) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.title = title;
        this.instructions = instructions;
        this.checkIcon = checkIcon;
        this.arrowIcon = arrowIcon;
        this.playIcon = playIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemExerciseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so the FrameLayout root, not the parent, reaches
        // bind; with attachToParent true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_exercise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemExerciseBinding bind(View rootView) {
        // Lookups run in order, title before instructions before the three icons, and each runs
        // only if the previous one found its view. id is reassigned before every lookup so that
        // after a failure it still holds the id that was missing. Example: with the container and
        // title present but item_exercise_instructions absent, control falls to the throw with id
        // set to that resource.
        int id = R.id.item_exercise_container;
        LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
        if (itemContainer != null) {
            id = R.id.item_exercise_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.item_exercise_instructions;
                TextView instructions = ViewBindings.findChildViewById(rootView, id);
                if (instructions != null) {
                    id = R.id.item_exercise_check;
                    ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
                    if (checkIcon != null) {
                        id = R.id.item_exercise_arrow;
                        ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
                        if (arrowIcon != null) {
                            id = R.id.item_exercise_play;
                            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
                            if (playIcon != null) {
                                // The cast requires the row layout's root to be a FrameLayout.
                                return new ItemExerciseBinding((FrameLayout) rootView, itemContainer, title, instructions, checkIcon, arrowIcon, playIcon);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup; the message carries the resource name of the id held at
        // that point.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
