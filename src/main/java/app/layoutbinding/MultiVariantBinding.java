/*
 * Holds eight views for several related layouts, and the constructor chosen fixes kind: dedicated
 * constructors give kinds 0 to 5 and 8, and a general one accepts any kind. Field names stay the
 * same across kinds while the widget behind each changes, so fields are View or Object and callers
 * must check kind before casting. getRoot and getRootLayout read kind to return root with the
 * matching type.
 */
package app.layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrolor.fullcalendar.FullCalendarView;
import com.fenrolor.pdcore.features.subscription.PageIndicatorView;
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class MultiVariantBinding implements ViewBinding {
    /**
     * Object because kind 3 keeps a TaggedViewBinding here instead of a view; the other dedicated
     * constructors store a MaterialButton, ImageView or TextView.
     */
    public final Object action;
    public final View badge;
    public final View contentView;
    /**
     * Object, because kind 3 stores the toolbar's SettingsToolbarBinding here.
     */
    public final Object footer;
    public final View picker;
    /**
     * View rather than ConstraintLayout so that kind 8 can store a root of any view type.
     */
    public final View root;
    public final View subtitle;
    public final View title;
    // Selects which layout this binding was created for; decides the root view type.
    public final int kind;

    /**
     * General constructor: the caller supplies kind, and it is the only way to create kinds 6 and
     * 7 or any number outside 0 to 5 and 8; the root must be a ConstraintLayout.
     */
    public MultiVariantBinding(ConstraintLayout root, ViewGroup contentView, View action, View title, View subtitle, View picker, View badge, View footer, int kind) {
        this.kind = kind;
        this.root = root;
        this.contentView = contentView;
        this.action = action;
        this.title = title;
        this.subtitle = subtitle;
        this.picker = picker;
        this.badge = badge;
        this.footer = footer;
    }

    /**
     * Kind 8 is the only variant whose root is a plain View, which getRoot returns without a cast.
     */
    public MultiVariantBinding(View root, View contentView, TextView title, TextView subtitle, TextView action, TextView picker, ImageView badge, TextView footer) {
        this.kind = 8;
        this.root = root;
        this.contentView = contentView;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.picker = picker;
        this.badge = badge;
        this.footer = footer;
    }

    /**
     * Kind 5: contentView is a CardView, and badge, action, picker and footer are all ImageViews.
     */
    public MultiVariantBinding(ConstraintLayout root, CardView contentView, ImageView badge, ImageView action, ImageView picker, ImageView footer, TextView title, TextView subtitle) {
        this.kind = 5;
        this.root = root;
        this.contentView = contentView;
        this.badge = badge;
        this.action = action;
        this.picker = picker;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Kind 3: action holds a nested binding and footer the toolbar's SettingsToolbarBinding, which is why
     * both fields are Object.
     */
    public MultiVariantBinding(ConstraintLayout root, TaggedViewBinding action, RecyclerView picker, NestedScrollView badge, ConstraintLayout contentView, TextView title, TextView subtitle, SettingsToolbarBinding footer) {
        this.kind = 3;
        this.root = root;
        this.action = action;
        this.picker = picker;
        this.badge = badge;
        this.contentView = contentView;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    /**
     * Kind 2: picker is a FullCalendarView, badge a Toolbar and footer a LinearLayout.
     */
    public MultiVariantBinding(ConstraintLayout root, ConstraintLayout contentView, View subtitle, FullCalendarView picker, MaterialButton action, TextView title, Toolbar badge, LinearLayout footer) {
        this.kind = 2;
        this.root = root;
        this.contentView = contentView;
        this.subtitle = subtitle;
        this.picker = picker;
        this.action = action;
        this.title = title;
        this.badge = badge;
        this.footer = footer;
    }

    /**
     * Kinds 1 and 0 have almost the same parameter list: kind 1 takes a LottieAnimationView as
     * badge and a TextView footer, while kind 0 takes an ImageView badge and a PageIndicatorView
     * footer, with footer and subtitle swapped in order.
     */
    public MultiVariantBinding(ConstraintLayout root, ConstraintLayout contentView, MaterialButton action, TextView title, Guideline picker, LottieAnimationView badge, TextView subtitle, TextView footer) {
        this.kind = 1;
        this.root = root;
        this.contentView = contentView;
        this.action = action;
        this.title = title;
        this.picker = picker;
        this.badge = badge;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public MultiVariantBinding(ConstraintLayout root, ConstraintLayout contentView, MaterialButton action, TextView title, Guideline picker, ImageView badge, PageIndicatorView footer, TextView subtitle) {
        this.kind = 0;
        this.root = root;
        this.contentView = contentView;
        this.action = action;
        this.title = title;
        this.picker = picker;
        this.badge = badge;
        this.footer = footer;
        this.subtitle = subtitle;
    }

    /**
     * Kind 4 puts action second and contentView near the end, so its argument order differs from
     * kinds 0 and 1 even though the types are similar.
     */
    public MultiVariantBinding(ConstraintLayout root, MaterialButton action, ImageView badge, TextView title, Guideline picker, TextView subtitle, ConstraintLayout contentView, ImageView footer) {
        this.kind = 4;
        this.root = root;
        this.action = action;
        this.badge = badge;
        this.title = title;
        this.picker = picker;
        this.subtitle = subtitle;
        this.contentView = contentView;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        // Kinds 0 to 7 go through getRootLayout and get the root as a ConstraintLayout; every
        // other kind, such as 8, returns root as stored.
        switch (this.kind) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            case 4:
                return getRootLayout();
            case 5:
                return getRootLayout();
            case 6:
                return getRootLayout();
            case 7:
                return getRootLayout();
            default:
                return this.root;
        }
    }

    /**
     * All branches cast to ConstraintLayout, so calling this on a kind-8 instance whose root is
     * not a ConstraintLayout throws ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (ConstraintLayout) this.root;
            case 3:
                return (ConstraintLayout) this.root;
            case 4:
                return (ConstraintLayout) this.root;
            case 5:
                return (ConstraintLayout) this.root;
            case 6:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
