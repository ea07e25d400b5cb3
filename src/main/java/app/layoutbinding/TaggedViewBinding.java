/*
 * Holds up to three views for a set of small layouts, and kind tells which layout and what type
 * its root has. Two constructors fill the fields, and three static factories each look up two
 * child ids under a given or freshly inflated root, then build kind 2, 1 or 6. getRoot picks the
 * root by kind, mostly from primary, and getRootLayout casts primary to ConstraintLayout.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TaggedViewBinding implements ViewBinding {
    public final View primary;
    public final View secondary;
    public final View tertiary;
    // Selects which layout this binding was created for; decides the root view type.
    public final int kind;

    /**
     * Kind 9: here secondary is the root, which getRoot returns, while primary holds a
     * ConstraintLayout and tertiary a RecyclerView.
     */
    public TaggedViewBinding(View secondary, RecyclerView tertiary, ConstraintLayout primary) {
        this.kind = 9;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
    }

    /**
     * General constructor used by the factories; getRoot treats primary as the root for every kind
     * except 9.
     */
    public TaggedViewBinding(View primary, View secondary, View tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public View getRoot() {
        int i = this.kind;
        View view = this.primary;
        // Kind 4 returns primary uncast, 5 casts it to RelativeLayout, 6 and 7 to LinearLayout, 9
        // returns secondary, and all other kinds go through the ConstraintLayout cast in
        // getRootLayout.
        switch (i) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            case 4:
                return view;
            case 5:
                return (RelativeLayout) view;
            case 6:
                return (LinearLayout) view;
            case 7:
                return (LinearLayout) view;
            case 8:
                return getRootLayout();
            case 9:
                return this.secondary;
            default:
                return getRootLayout();
        }
    }

    /**
     * Every branch casts primary to ConstraintLayout, so this works only for kinds whose root is
     * one; for the kind-6 instance from inflate it throws ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        int i = this.kind;
        View view = this.primary;
        switch (i) {
            case 0:
                return (ConstraintLayout) view;
            case 1:
                return (ConstraintLayout) view;
            case 2:
                return (ConstraintLayout) view;
            case 3:
                return (ConstraintLayout) view;
            case 8:
                return (ConstraintLayout) view;
            default:
                return (ConstraintLayout) view;
        }
    }

    /**
     * Builds kind 2: secondary may be any View, tertiary must be a Guideline, and rootView must be
     * a ConstraintLayout.
     */
    public static TaggedViewBinding bindGuideline(View rootView) {
        int id = 2131362062;
        View secondary = ViewBindings.findChildViewById(rootView, 2131362062);
        if (secondary != null) {
            id = 2131362778;
            Guideline tertiary = (Guideline) ViewBindings.findChildViewById(rootView, 2131362778);
            if (tertiary != null) {
                return new TaggedViewBinding((ConstraintLayout) rootView, secondary, tertiary, 2);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds kind 1 from two TextViews; the second id is the same one inflate uses for its
     * tertiary view.
     */
    public static TaggedViewBinding bindTitles(View rootView) {
        int id = 2131362340;
        TextView secondary = (TextView) ViewBindings.findChildViewById(rootView, 2131362340);
        if (secondary != null) {
            id = 2131363854;
            TextView tertiary = (TextView) ViewBindings.findChildViewById(rootView, 2131363854);
            if (tertiary != null) {
                return new TaggedViewBinding((ConstraintLayout) rootView, secondary, tertiary, 1);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TaggedViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view itself, so the returned root is the
        // layout's own root rather than the parent; with attachToParent true, viewGroup must be
        // non-null. The view is added before the lookups, so a failed lookup still leaves it in
        // viewGroup.
        View root = inflater.inflate(2131558513, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        int id = 2131363748;
        TextView secondary = (TextView) ViewBindings.findChildViewById(root, 2131363748);
        if (secondary != null) {
            id = 2131363854;
            TextView tertiary = (TextView) ViewBindings.findChildViewById(root, 2131363854);
            if (tertiary != null) {
                return new TaggedViewBinding((LinearLayout) root, secondary, tertiary, 6);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
