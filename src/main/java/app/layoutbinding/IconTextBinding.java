/*
 * Holds an icon and two text views under a ConstraintLayout root; the static bind checks four ids
 * in order and builds the binding, or throws with the name of the first missing one.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    public final ImageView icon;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * titleText comes before icon in the parameter list, unlike the field order; bind passes them
     * in this order.
     */
    public IconTextBinding(ConstraintLayout rootView, TextView titleText, ImageView icon, TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    // Throws with the resource name of the first required view that is missing.
    public static IconTextBinding bind(View rootView) {
        // The first id must resolve to an ImageView, but that view is only checked for null and
        // not stored; icon comes from the next id.
        int id = 2131362851;
        if (((ImageView) ViewBindings.findChildViewById(rootView, 2131362851)) != null) {
            id = 2131362852;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362852);
            if (icon != null) {
                id = 2131362853;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362853);
                if (titleText != null) {
                    id = 2131362854;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362854);
                    if (subtitleText != null) {
                        // rootView is cast to ConstraintLayout here, so a root of another type
                        // throws ClassCastException.
                        return new IconTextBinding((ConstraintLayout) rootView, titleText, icon, subtitleText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
