/*
 * View binding for the pair-device layout, whose only required child is a FragmentContainerView;
 * inflate creates the layout and bind either wraps that container together with the
 * ConstraintLayout root or throws a NullPointerException naming the missing id.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityPairDeviceBinding implements ViewBinding {
    /**
     * The child with the nav_host_fragment_container id; bind casts the found view to
     * FragmentContainerView.
     */
    public final FragmentContainerView navHostFragmentContainer;
    private final ConstraintLayout rootView;

    private ActivityPairDeviceBinding(ConstraintLayout rootView, FragmentContainerView navHostFragmentContainer) {
        this.rootView = rootView;
        this.navHostFragmentContainer = navHostFragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPairDeviceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPairDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated detached; addView below attaches it and needs a non-null parent when
        // attachToRoot is true.
        View root = layoutInflater.inflate(ResourceIds.layout.activity_pair_device, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPairDeviceBinding bind(View rootView) {
        int id = ResourceIds.id.nav_host_fragment_container;
        FragmentContainerView navHostFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (navHostFragmentContainer != null) {
            // The root itself is cast to ConstraintLayout, so a different root class throws
            // ClassCastException here.
            return new ActivityPairDeviceBinding((ConstraintLayout) rootView, navHostFragmentContainer);
        }
        // Reached only when the single lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
