/*
 * Gives typed access to the ChipGroup of the home chip panel. inflate reads home_chip_panel and
 * passes the root to bind. bind looks up the one required child, layout_container, and throws
 * NullPointerException naming it if it is absent.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of the wearable data chips on home (home_chip_panel).
 */
public final class HomeChipPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ChipGroup layoutContainer;

    private HomeChipPanelBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup layoutContainer) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeChipPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeChipPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.home_chip_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeChipPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_container;
            ChipGroup layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new HomeChipPanelBinding((LinearLayout) rootView, layoutContainer);
        }
        // With a single lookup, id can only be R.id.layout_container here, so that name always
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
