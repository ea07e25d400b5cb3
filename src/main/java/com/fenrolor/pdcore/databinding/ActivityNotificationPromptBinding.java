/*
 * View binding for the notification prompt layout: inflate creates the view tree from the layout
 * and bind collects six required children by id, then returns a binding over them or throws a
 * NullPointerException naming the first child it could not find. The root is cast to
 * ConstraintLayout and exposed through getRoot.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityNotificationPromptBinding implements ViewBinding {
    /**
     * Typed as ImageView, so the view with this id must be an ImageView for the cast in bind to
     * succeed.
     */
    public final ImageView backgroundShape;
    public final TextView description1;
    public final TextView description2;
    public final Guideline guidelineHorizontal50;
    /**
     * MaterialButton from the Material Components library; a plain Button at this id fails the
     * cast in bind.
     */
    public final MaterialButton okButton;
    private final ConstraintLayout rootView;
    public final TextView title;

    /**
     * Reachable only through bind, after every child has been checked for null.
     */
    private ActivityNotificationPromptBinding(ConstraintLayout rootView, ImageView backgroundShape, TextView description1, TextView description2, Guideline guidelineHorizontal50, MaterialButton okButton, TextView title) {
        this.rootView = rootView;
        this.backgroundShape = backgroundShape;
        this.description1 = description1;
        this.description2 = description2;
        this.guidelineHorizontal50 = guidelineHorizontal50;
        this.okButton = okButton;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNotificationPromptBinding inflate(LayoutInflater layoutInflater) {
        // No parent: the root gets no parent layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityNotificationPromptBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        // Always inflated detached; the manual addView below needs a non-null parent when
        // attachToRoot is true.
        View root = layoutInflater.inflate(ResourceIds.layout.activity_notification_prompt, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotificationPromptBinding bind(View rootView) {
        // Lookups run in field order; id keeps the current id, so a missing background_shape is
        // reported without reassignment.
        int id = ResourceIds.id.background_shape;
        ImageView backgroundShape = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backgroundShape != null) {
            int id2 = ResourceIds.id.description_1;
            TextView description1 = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (description1 != null) {
                int id3 = ResourceIds.id.description_2;
                TextView description2 = (TextView) ViewBindings.findChildViewById(rootView, id3);
                if (description2 != null) {
                    int id4 = ResourceIds.id.guideline_horizontal_50;
                    // The guideline is required like any other child.
                    Guideline guidelineHorizontal50 = (Guideline) ViewBindings.findChildViewById(rootView, id4);
                    if (guidelineHorizontal50 != null) {
                        int id5 = ResourceIds.id.ok_button;
                        MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id5);
                        if (okButton != null) {
                            int id6 = ResourceIds.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id6);
                            if (title != null) {
                                // All six children were found; the root cast throws
                                // ClassCastException if it is not a ConstraintLayout.
                                return new ActivityNotificationPromptBinding((ConstraintLayout) rootView, backgroundShape, description1, description2, guidelineHorizontal50, okButton, title);
                            }
                            id = id6;
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Example: if ok_button is missing, id was set to it on the branch above and the message
        // carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
