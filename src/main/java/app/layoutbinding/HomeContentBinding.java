/*
 * Binds any of six home-content layouts to one class. Each constructor takes its layout's views in
 * its own order and records which one ran in variant, a value from 0 to 5. Fields whose types
 * differ between the layouts are declared View or Object, so callers must know the variant before
 * casting them. Only the variant-1 layout has a static bind, which looks each child up by ID and
 * builds the binding or throws when a required view is absent.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.content.ui.widgets.insights.InsightsView;
import com.fenrolor.cyclelogbars.CircularPregnancyBarView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding;

public final class HomeContentBinding implements ViewBinding {
    /** Index of the layout this binding was created from; the fields hold different views per layout. */
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * These fields are typed Object because some layouts fill them with nested bindings,
     * TaggedViewBinding or SettingsToolbarBinding, instead of views.
     */
    public final Object icon;
    public final View image;
    public final View secondaryImage;
    public final Object badge;
    public final View content;
    /**
     * title, subtitle and caption are TextViews in all six variants, so they are the only content
     * fields that need no cast.
     */
    public final TextView title;
    public final TextView subtitle;
    public final TextView caption;
    /**
     * container is a Guideline in variants 0, 2 and 3, a RelativeLayout in 5, an InsightsView in 4
     * and a ConstraintLayout in 1, where bind passes the root itself.
     */
    public final View container;
    public final Object header;
    public final Object body;
    public final Object footer;
    /**
     * action is a MaterialButton in variants 0, 2 and 3, a ConstraintLayout in 1, a RecyclerView
     * in 5 and a ChipGroup in 4.
     */
    public final View action;
    public final View label;

    /**
     * Variant 3: container and header are Guidelines, footer is a NestedScrollView and action a
     * MaterialButton.
     */
    public HomeContentBinding(ConstraintLayout rootView, ImageView icon, ImageView image, ImageView secondaryImage,
            ImageView badge, ImageView content, TextView title, TextView subtitle, TextView caption,
            Guideline container, Guideline header, ImageView body, NestedScrollView footer, MaterialButton action,
            TextView label) {
        variant = 3;
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
        this.secondaryImage = secondaryImage;
        this.badge = badge;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.container = container;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.action = action;
        this.label = label;
    }

    /**
     * Variant 2: icon, header and body receive TaggedViewBinding instances and content is a
     * CircularPregnancyBarView. badge is a MaterialButton, which getActionButton relies on.
     */
    public HomeContentBinding(ConstraintLayout rootView, TextView title, TextView subtitle, TextView caption,
            TextView label, MaterialButton action, TaggedViewBinding icon, TextView image,
            ConstraintLayout secondaryImage, MaterialButton badge, CircularPregnancyBarView content,
            TaggedViewBinding header, TaggedViewBinding body, Guideline container, TextView footer) {
        variant = 2;
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.label = label;
        this.action = action;
        this.icon = icon;
        this.image = image;
        this.secondaryImage = secondaryImage;
        this.badge = badge;
        this.content = content;
        this.header = header;
        this.body = body;
        this.container = container;
        this.footer = footer;
    }

    /**
     * Variant 0: content, header, body and footer are LinearLayouts, and container is a Guideline.
     */
    public HomeContentBinding(ConstraintLayout rootView, TextView title, Guideline container, TextView subtitle,
            ImageView icon, ImageView image, ImageView secondaryImage, TextView caption, MaterialButton action,
            LinearLayout content, LinearLayout header, ImageView badge, TextView label, LinearLayout body,
            LinearLayout footer) {
        variant = 0;
        this.rootView = rootView;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.icon = icon;
        this.image = image;
        this.secondaryImage = secondaryImage;
        this.caption = caption;
        this.action = action;
        this.content = content;
        this.header = header;
        this.badge = badge;
        this.label = label;
        this.body = body;
        this.footer = footer;
    }

    /**
     * Variant 5: action is a RecyclerView, header a ProgressBar, footer a VideoView, and label an
     * AppCompatImageView rather than a TextView.
     */
    public HomeContentBinding(ConstraintLayout rootView, AppCompatImageView label, RelativeLayout container,
            ImageView icon, ImageView image, TextView title, ImageView secondaryImage, RecyclerView action,
            ProgressBar header, TextView subtitle, LinearLayout content, TextView caption, RelativeLayout body,
            ImageView badge, VideoView footer) {
        variant = 5;
        this.rootView = rootView;
        this.label = label;
        this.container = container;
        this.icon = icon;
        this.image = image;
        this.title = title;
        this.secondaryImage = secondaryImage;
        this.action = action;
        this.header = header;
        this.subtitle = subtitle;
        this.content = content;
        this.caption = caption;
        this.body = body;
        this.badge = badge;
        this.footer = footer;
    }

    /**
     * Variant 1, the only one with a bind method. container takes a ConstraintLayout, and bind
     * passes the root layout there.
     */
    public HomeContentBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView icon, TextView title,
            ImageView image, ConstraintLayout action, TextView subtitle, View content, ImageView secondaryImage,
            TextView caption, ImageView badge, ConstraintLayout header, TextView label, TextView body,
            ImageView footer) {
        variant = 1;
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.image = image;
        this.action = action;
        this.subtitle = subtitle;
        this.content = content;
        this.secondaryImage = secondaryImage;
        this.caption = caption;
        this.badge = badge;
        this.header = header;
        this.label = label;
        this.body = body;
        this.footer = footer;
    }

    /**
     * Variant 4. Here badge, header, body and footer are SettingsToolbarBinding instances, not
     * views.
     */
    public HomeContentBinding(ConstraintLayout rootView, InsightsView container, ConstraintLayout image,
            ConstraintLayout secondaryImage, SettingsToolbarBinding badge, ImageView icon, TextView title,
            ChipGroup action, TextView subtitle, ConstraintLayout content, SettingsToolbarBinding header,
            TextView caption, SettingsToolbarBinding body, SettingsToolbarBinding footer, TextView label) {
        variant = 4;
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.secondaryImage = secondaryImage;
        this.badge = badge;
        this.icon = icon;
        this.title = title;
        this.action = action;
        this.subtitle = subtitle;
        this.content = content;
        this.header = header;
        this.caption = caption;
        this.body = body;
        this.footer = footer;
        this.label = label;
    }

    /**
     * Looks up the thirteen children of a variant-1 layout one at a time, each lookup nested
     * inside the previous success. Before each lookup, id is set to the ID about to be searched.
     * If the third lookup (image) returns null, id still holds that third ID, the exception names
     * it, and the later ten views are never searched.
     */
    public static HomeContentBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException at once.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id = 2131361981;
        ImageView icon = ViewBindings.findChildViewById(rootView, 2131361981);
        if (icon != null) {
            id = 2131361982;
            TextView title = ViewBindings.findChildViewById(rootView, 2131361982);
            if (title != null) {
                id = 2131361983;
                ImageView image = ViewBindings.findChildViewById(rootView, 2131361983);
                if (image != null) {
                    id = 2131361984;
                    ConstraintLayout action = ViewBindings.findChildViewById(rootView, 2131361984);
                    if (action != null) {
                        id = 2131361985;
                        TextView subtitle = ViewBindings.findChildViewById(rootView, 2131361985);
                        if (subtitle != null) {
                            id = 2131361986;
                            View content = ViewBindings.findChildViewById(rootView, 2131361986);
                            if (content != null) {
                                id = 2131361987;
                                ImageView secondaryImage = ViewBindings.findChildViewById(rootView, 2131361987);
                                if (secondaryImage != null) {
                                    id = 2131361988;
                                    TextView caption = ViewBindings.findChildViewById(rootView, 2131361988);
                                    if (caption != null) {
                                        id = 2131361989;
                                        ImageView badge = ViewBindings.findChildViewById(rootView, 2131361989);
                                        if (badge != null) {
                                            id = 2131361990;
                                            ConstraintLayout header = ViewBindings.findChildViewById(rootView, 2131361990);
                                            if (header != null) {
                                                id = 2131361991;
                                                TextView label = ViewBindings.findChildViewById(rootView, 2131361991);
                                                if (label != null) {
                                                    id = 2131361999;
                                                    TextView body = ViewBindings.findChildViewById(rootView, 2131361999);
                                                    if (body != null) {
                                                        id = 2131362000;
                                                        ImageView footer = ViewBindings.findChildViewById(rootView, 2131362000);
                                                        if (footer != null) {
                                                            // rootLayout is passed twice, as rootView and as
                                                            // container, so in a bound instance container is the
                                                            // root itself.
                                                            return new HomeContentBinding(rootLayout, rootLayout, icon, title, image, action, subtitle, content, secondaryImage, caption, badge, header, label, body, footer);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID still held in id
        // into the readable name placed in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cycle log's names for the views of variants 1 (its averages header) and 2 (its
    // pregnancy and post-partum ring), read by TormeRiaStateListener and TormeRiaFragment.
    public View getSeparator() { return content; }
    public View getVideoPlayer() { return label; }
    /**
     * icon, header and body come back untyped because variant 2 holds TaggedViewBinding instances
     * in them, while variant 1 holds an ImageView, a ConstraintLayout and a TextView.
     */
    public Object getAvatar() { return icon; }
    public Object getSummary() { return header; }
    public Object getDetailSection() { return body; }
    /**
     * secondaryImage is a ConstraintLayout in variant 2 and an ImageView in variant 1.
     */
    public View getPanel() { return secondaryImage; }
    /**
     * action is a MaterialButton in variant 2 and a ConstraintLayout in variant 1.
     */
    public View getBottomBar() { return action; }
    /**
     * badge is a MaterialButton in variant 2, a SettingsToolbarBinding in variant 4, and an
     * ImageView in every other variant.
     */
    public Object getChart() { return badge; }
    /**
     * Works only on variant 2, the sole constructor that stores a MaterialButton in badge; other
     * variants throw ClassCastException.
     */
    public MaterialButton getActionButton() { return (MaterialButton) badge; }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        return rootView;
    }
}
