/*
 * Binds one of four panel layouts to a single class. Each constructor takes its layout's views in
 * its own order and sets variant to 0, 1, 2 or 3. Most fields are declared View, ViewGroup or
 * Object so the same field can hold, for example, a TextInputLayout in one layout and a
 * RecyclerView in another, so a caller must check variant before casting. Instances come only from
 * direct constructor calls, and getRoot and getRootLayout both return the root ConstraintLayout.
 */
package app.layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.content.ui.home.ForYouHeaderView;
import com.fenrolor.pdcore.features.subscription.SubscriptionPricePlansView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PanelBinding implements ViewBinding {
    /** Index of the layout this binding was created from; the fields hold different views per layout. */
    public final int variant;
    public final ConstraintLayout rootView;
    public final View accessory;
    public final ConstraintLayout content;
    /**
     * A ConstraintLayout in variants 0, 1 and 2 and a RecyclerView in variant 3, hence the
     * ViewGroup type.
     */
    public final ViewGroup listContainer;
    public final TextView heading;
    public final View header;
    public final View body;
    public final View toolbar;
    /**
     * Typed TextView so it can hold a plain TextView in variant 2 and buttons in the others:
     * MaterialButton in 0 and 1, Button in 3, both being TextView subclasses.
     */
    public final TextView label;
    public final View detail;
    public final TextView caption;
    /**
     * A ConstraintLayout in variant 2, a binding in variant 0, a TextInputLayout in variant 1 and
     * a TextView in variant 3.
     */
    public final Object section;
    public final View footer;

    /**
     * Variant 2: most slots receive TextViews, while content, listContainer and section are
     * ConstraintLayouts and header and body are plain Views.
     */
    public PanelBinding(ConstraintLayout rootView, TextView heading, ConstraintLayout content, TextView caption,
            TextView toolbar, View header, ConstraintLayout listContainer, TextView label, TextView detail,
            ConstraintLayout section, View body, TextView accessory, TextView footer) {
        variant = 2;
        this.rootView = rootView;
        this.heading = heading;
        this.content = content;
        this.caption = caption;
        this.toolbar = toolbar;
        this.header = header;
        this.listContainer = listContainer;
        this.label = label;
        this.detail = detail;
        this.section = section;
        this.body = body;
        this.accessory = accessory;
        this.footer = footer;
    }

    /**
     * Variant 0, the only variant in which section holds a binding (a HomeContentBinding), not a
     * view; toolbar is the FullCalendarView. Both are typed as their fields are.
     */
    public PanelBinding(ConstraintLayout rootView, ConstraintLayout content, View header, View toolbar,
            MaterialButton label, Object section, View body, MaterialButton detail, TextView heading,
            ImageView accessory, ConstraintLayout listContainer, TextView caption, LinearLayout footer) {
        // label and detail are MaterialButtons, accessory an ImageView and footer a LinearLayout.
        variant = 0;
        this.rootView = rootView;
        this.content = content;
        this.header = header;
        this.toolbar = toolbar;
        this.label = label;
        this.section = section;
        this.body = body;
        this.detail = detail;
        this.heading = heading;
        this.accessory = accessory;
        this.listContainer = listContainer;
        this.caption = caption;
        this.footer = footer;
    }

    /**
     * Variant 1: header, toolbar and section are TextInputLayouts and body, detail and accessory
     * are TextInputEditTexts. footer is a NestedScrollView.
     */
    public PanelBinding(ConstraintLayout rootView, ConstraintLayout content, TextInputLayout header,
            TextInputEditText body, ConstraintLayout listContainer, TextInputLayout toolbar, TextInputEditText detail,
            TextInputLayout section, TextInputEditText accessory, MaterialButton label, TextView heading,
            TextView caption, NestedScrollView footer) {
        variant = 1;
        this.rootView = rootView;
        this.content = content;
        this.header = header;
        this.body = body;
        this.listContainer = listContainer;
        this.toolbar = toolbar;
        this.detail = detail;
        this.section = section;
        this.accessory = accessory;
        this.label = label;
        this.heading = heading;
        this.caption = caption;
        this.footer = footer;
    }

    /**
     * Variant 3: listContainer and detail are RecyclerViews, header a ForYouHeaderView, toolbar a
     * SubscriptionPricePlansView, body a NestedScrollView and label a plain Button.
     */
    public PanelBinding(ConstraintLayout rootView, ImageView accessory, ConstraintLayout content,
            RecyclerView listContainer, TextView heading, ForYouHeaderView header, NestedScrollView body,
            SubscriptionPricePlansView toolbar, Button label, RecyclerView detail, TextView caption,
            TextView section, TextView footer) {
        variant = 3;
        this.rootView = rootView;
        this.accessory = accessory;
        this.content = content;
        this.listContainer = listContainer;
        this.heading = heading;
        this.header = header;
        this.body = body;
        this.toolbar = toolbar;
        this.label = label;
        this.detail = detail;
        this.caption = caption;
        this.section = section;
        this.footer = footer;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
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
