/*
 * Inflates or wraps the activity_content layout and exposes its navigation host view as a public
 * field. Both inflate overloads funnel into bind, which looks the host up under the given root and
 * throws a NullPointerException naming the id when it is absent. The root itself is cast to
 * FrameLayout, so a layout whose root has another type fails with a ClassCastException instead.
 */
package com.fenrolor.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.content.R;

/**
 * Binding of activity_content.
 */
public final class ActivityContentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FragmentContainerView navHostFragment;

    private ActivityContentBinding(FrameLayout rootView, FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityContentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the view is returned detached and nothing is added anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand below, so the returned binding always
        // wraps the layout's own root rather than the parent; passing attachToParent true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContentBinding bind(View rootView) {
        int id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityContentBinding((FrameLayout) rootView, navHostFragment);
    }
}
