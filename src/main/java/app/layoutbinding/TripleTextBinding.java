/*
 * Holds a root ConstraintLayout with one icon and two text views, shared by three layouts whose
 * child IDs differ. Each of the three static bind methods looks up its own layout's IDs in the
 * order title, icon, subtitle and stamps the result with variant 0, 1 or 2. If a child is missing,
 * it throws with that child's resource name.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TripleTextBinding implements ViewBinding {
    /** Index of the layout this binding was created from. */
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Stores the same four views as the next constructor; only the positions of icon and title
     * differ, so overload resolution picks by which comes second, an ImageView or a TextView.
     */
    public TripleTextBinding(ConstraintLayout rootView, ImageView icon, TextView title, TextView subtitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public TripleTextBinding(ConstraintLayout rootView, TextView title, ImageView icon, TextView subtitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    /**
     * Binds the layout tagged variant 0. id is set before each lookup, so on failure it still
     * holds the ID that returned null and the message names exactly that view.
     */
    public static TripleTextBinding bind(View rootView) {
        int id = 2131362482;
        TextView title = ViewBindings.findChildViewById(rootView, 2131362482);
        if (title != null) {
            id = 2131362483;
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131362483);
            if (icon != null) {
                id = 2131362485;
                TextView subtitle = ViewBindings.findChildViewById(rootView, 2131362485);
                if (subtitle != null) {
                    // The root is cast only after all three lookups succeed, so a root of another
                    // type passes the lookups and then throws ClassCastException.
                    return new TripleTextBinding((ConstraintLayout) rootView, title, icon, subtitle, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same sequence for the layout tagged variant 1, with its own three IDs.
     */
    public static TripleTextBinding bindSecondLayout(View rootView) {
        int id = 2131361996;
        TextView title = ViewBindings.findChildViewById(rootView, 2131361996);
        if (title != null) {
            id = 2131361997;
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131361997);
            if (icon != null) {
                id = 2131361998;
                TextView subtitle = ViewBindings.findChildViewById(rootView, 2131361998);
                if (subtitle != null) {
                    return new TripleTextBinding((ConstraintLayout) rootView, title, icon, subtitle, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same sequence for the layout tagged variant 2, with its own three IDs.
     */
    public static TripleTextBinding bindThirdLayout(View rootView) {
        int id = 2131362384;
        TextView title = ViewBindings.findChildViewById(rootView, 2131362384);
        if (title != null) {
            id = 2131362786;
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131362786);
            if (icon != null) {
                id = 2131363854;
                TextView subtitle = ViewBindings.findChildViewById(rootView, 2131363854);
                if (subtitle != null) {
                    return new TripleTextBinding((ConstraintLayout) rootView, title, icon, subtitle, 2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        return rootView;
    }
}
