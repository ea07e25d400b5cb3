/*
 * Gives typed access to the home screen's header, dashboard content and add-entry button. inflate
 * reads fragment_home and hands the root to bind. bind checks the three children in a fixed order,
 * builds the header and dashboard bindings through their own bind methods, and throws on the first
 * child it can't find, so none of the three looked-up views reaches the constructor as null.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the home screen (fragment_home): header, dashboard and the add-entry button.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final HomeHeaderBinding header;
    @NonNull
    public final HomeDashboardBinding homeContent;
    @NonNull
    public final FloatingActionButton addEntryButton;

    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull HomeHeaderBinding header, @NonNull HomeDashboardBinding homeContent, @NonNull FloatingActionButton addEntryButton) {
        this.rootView = rootView;
        this.header = header;
        this.homeContent = homeContent;
        this.addEntryButton = addEntryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's root rather than the parent; attaching, if
        // asked, follows.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so after a break it names the view that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path; only a
        // full success returns from inside it.
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header's binding is built before home_content is checked, so if a later view is
            // missing, this binding is dropped when the exception is thrown.
            HomeHeaderBinding header = HomeHeaderBinding.bind(headerView);
            id = R.id.home_content;
            View homeContentView = ViewBindings.findChildViewById(rootView, id);
            if (homeContentView == null) {
                break missingId;
            }
            HomeDashboardBinding homeContent = HomeDashboardBinding.bind(homeContentView);
            id = R.id.add_entry_button;
            FloatingActionButton addEntryButton = ViewBindings.findChildViewById(rootView, id);
            if (addEntryButton == null) {
                break missingId;
            }
            return new FragmentHomeBinding((ConstraintLayout) rootView, header, homeContent, addEntryButton);
        }
        // Example: with no add_entry_button child, id is still R.id.add_entry_button here, and the
        // message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
