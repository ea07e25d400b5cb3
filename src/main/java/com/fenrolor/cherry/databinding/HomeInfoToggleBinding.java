/*
 * Binds one home_info_toggle row by finding its info text, toggle icon and details text under the
 * given root. The dashboard binds two separate copies of this layout, cycle_analysis_info and
 * expandable_card, each through its own container. A missing child stops binding with a
 * NullPointerException naming it.
 */
package com.fenrolor.cherry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;

/**
 * Binding of an expandable info row on home (home_info_toggle).
 */
public final class HomeInfoToggleBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so each container the dashboard passes in must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final ImageView infoToggle;
    @NonNull
    public final TextView details;

    private HomeInfoToggleBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText, @NonNull ImageView infoToggle, @NonNull TextView details) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.infoToggle = infoToggle;
        this.details = details;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeInfoToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because the root is added with addView.
     */
    @NonNull
    public static HomeInfoToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_info_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks info_text, then info_toggle, then details, and names the first one absent. For
     * example, with both the toggle and details missing, the message names info_toggle.
     */
    @NonNull
    public static HomeInfoToggleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.info_toggle;
            ImageView infoToggle = ViewBindings.findChildViewById(rootView, id);
            if (infoToggle == null) {
                break missingId;
            }
            id = R.id.details;
            TextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }
            // Each lookup starts from this root, so the same three ids in the other copy are never
            // confused with these.
            return new HomeInfoToggleBinding((LinearLayout) rootView, infoText, infoToggle, details);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
