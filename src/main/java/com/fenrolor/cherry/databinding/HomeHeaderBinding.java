/*
 * Binds home_header by finding its single required child, phase_icon, below the root and keeping
 * both in typed fields.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;

/**
 * Binding of the home header (home_header): the phase icon above the cycle-phase list.
 */
public final class HomeHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView phaseIcon;

    private HomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView phaseIcon) {
        this.rootView = rootView;
        this.phaseIcon = phaseIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, as the root is added with addView after an
     * inflation that never attaches.
     */
    @NonNull
    public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when phase_icon exists below the given root and the root is a
     * ConstraintLayout. A missing icon raises a NullPointerException naming phase_icon; a
     * different root type raises a ClassCastException.
     */
    @NonNull
    public static HomeHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.phase_icon;
            ImageView phaseIcon = ViewBindings.findChildViewById(rootView, id);
            if (phaseIcon == null) {
                break missingId;
            }
            return new HomeHeaderBinding((ConstraintLayout) rootView, phaseIcon);
        }
        // id can only be phase_icon here, the one id checked, so that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
