/*
 * Holds the icon and title views of a small image-and-text layout together with its root
 * ConstraintLayout. bind finds both children by ID and tags the result as variant 2, throwing with
 * the missing child's resource name if either is absent. The public constructor lets other code
 * build instances with any variant number.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
    /** Index of the layout this binding was created from. */
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView title;

    public ImageTextBinding(ConstraintLayout rootView, ImageView icon, TextView title, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Searches for the icon first, then the title; id tracks the ID being searched, so the
     * exception names the first missing child.
     */
    public static ImageTextBinding bind(View rootView) {
        int id = 2131361964;
        ImageView icon = ViewBindings.findChildViewById(rootView, 2131361964);
        if (icon != null) {
            id = 2131361965;
            TextView title = ViewBindings.findChildViewById(rootView, 2131361965);
            if (title != null) {
                // The root is cast only after both lookups succeed, so a non-ConstraintLayout root
                // passes the lookups and then throws ClassCastException.
                return new ImageTextBinding((ConstraintLayout) rootView, icon, title, 2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        return rootView;
    }
}
