/*
 * One binding class serves four layouts, told apart by variant. Each constructor fills the fields
 * of its own layout and sets all the others to null, so callers must read only the fields their
 * variant owns. inflate and bind build only the content row card, the variant 0 form, checking
 * each of its five child views. getSwitch exposes the selection row's switch, which is kept
 * private.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import app.R;
import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.customvaluepicker.YearPicker;

/**
 * Binding of a content row card (layout_7f0d0031): thumbnail, title, subtitle, duration and a check mark. Bundle items
 * and a program's exercises use it. Variant 2 is the settings year-of-birth sheet (fragment_settings_date_of_birth),
 * variant 5 the settings diet sheet (fragment_settings_diet_pref), variant 6 a settings selection row (settings_selection_item:
 * SelectionAdapter); the fields of the other variants are null.
 */
public final class MyDiaryBinding implements ViewBinding {
    /**
     * Typed as a plain View because the constructors pass either a CardView or a ConstraintLayout.
     */
    private final View rootView;

    /** 0: content row card; 2: year-of-birth sheet; 5: diet sheet; 6: selection row. */
    public final int variant;

    /**
     * Shared by variants 2 and 5, like closeButton; it is null in variants 0 and 6.
     */
    public final Button confirmButton;

    public final ImageView closeButton;

    public final ImageView headerImage;

    public final TextView titleText;

    public final YearPicker yearPicker;

    public final OptionPicker optionPicker;

    public final ScrollView scrollView;

    public final TextView subtitleText;

    public final ImageView radiobtn;

    /**
     * Private, unlike the other fields, so it is read through getSwitch; only the variant 6
     * constructor sets it.
     */
    private final SwitchMaterial switchView;

    public final ConstraintLayout layout;

    public final View divider;

    public final TextView menuItem;

    /**
     * checkView through title belong to the content row card and are the only views bind looks up.
     */
    public final AppCompatImageView checkView;

    public final AppCompatTextView duration;

    public final ImageView thumbnail;

    public final TextView subtitle;

    public final TextView title;

    /**
     * Takes no variant argument and always records variant 0.
     */
    public MyDiaryBinding(CardView rootView, AppCompatImageView checkView, AppCompatTextView duration, ImageView thumbnail, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.title = title;
        // Java requires every final field to be assigned in each constructor, so the fields this
        // form does not use are set to null explicitly.
        this.radiobtn = null;
        this.switchView = null;
        this.layout = null;
        this.divider = null;
        this.menuItem = null;
        this.variant = 0;
        this.confirmButton = null;
        this.closeButton = null;
        this.headerImage = null;
        this.titleText = null;
        this.yearPicker = null;
        this.optionPicker = null;
        this.scrollView = null;
        this.subtitleText = null;
    }

    /** The year-of-birth sheet (variant 2). */
    public MyDiaryBinding(ConstraintLayout rootView, Button confirmButton, ImageView closeButton, ImageView headerImage, TextView titleText, YearPicker yearPicker, int variant) {
        // The variant is stored as the caller passes it, not fixed to 2 here.
        this.rootView = rootView;
        this.variant = variant;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.yearPicker = yearPicker;
        this.optionPicker = null;
        this.scrollView = null;
        this.subtitleText = null;
        this.checkView = null;
        this.duration = null;
        this.thumbnail = null;
        this.subtitle = null;
        this.title = null;
        this.radiobtn = null;
        this.switchView = null;
        this.layout = null;
        this.divider = null;
        this.menuItem = null;
    }

    /** The diet sheet (variant 5). */
    public MyDiaryBinding(ConstraintLayout rootView, Button confirmButton, ImageView closeButton, OptionPicker optionPicker, ScrollView scrollView, TextView subtitleText) {
        this.rootView = rootView;
        // Only this form fixes its variant in the constructor, to 5.
        this.variant = 5;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.headerImage = null;
        this.titleText = null;
        this.yearPicker = null;
        this.optionPicker = optionPicker;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.checkView = null;
        this.duration = null;
        this.thumbnail = null;
        this.subtitle = null;
        this.title = null;
        this.radiobtn = null;
        this.switchView = null;
        this.layout = null;
        this.divider = null;
        this.menuItem = null;
    }

    /** A settings selection row (variant 6). */
    public MyDiaryBinding(ConstraintLayout rootView, ImageView radiobtn, SwitchMaterial switchView, ConstraintLayout layout, View divider, TextView menuItem, int variant) {
        this.rootView = rootView;
        // As with the year-of-birth form, the variant comes from the caller, so code that switches
        // on variant relies on callers passing 6.
        this.variant = variant;
        this.radiobtn = radiobtn;
        this.switchView = switchView;
        this.layout = layout;
        this.divider = divider;
        this.menuItem = menuItem;
        this.confirmButton = null;
        this.closeButton = null;
        this.headerImage = null;
        this.titleText = null;
        this.yearPicker = null;
        this.optionPicker = null;
        this.scrollView = null;
        this.subtitleText = null;
        this.checkView = null;
        this.duration = null;
        this.thumbnail = null;
        this.subtitle = null;
        this.title = null;
    }

    /** The row's switch (Kotlin callers read it as {@code switch}). */
    public SwitchMaterial getSwitch() {
        // Null unless the binding was built with the selection row constructor.
        return switchView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToParent false still uses parent for layout params but returns the card
     * itself, whereas true would return the parent; adding the root afterwards therefore keeps
     * bind working on the card.
     */
    public static MyDiaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_7f0d0031, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDiaryBinding bind(View rootView) {
        // id tracks the view being looked up, so the exception names the first missing one; the
        // five lookups run in a fixed order and stop at the first null.
        int id = R.id.id_7f0a00ef;
        AppCompatImageView checkView = ViewBindings.findChildViewById(rootView, id);
        if (checkView != null) {
            id = R.id.id_7f0a02af;
            AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration != null) {
                id = R.id.id_7f0a03f4;
                ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
                if (thumbnail != null) {
                    id = R.id.id_7f0a07a4;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = R.id.id_7f0a080e;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The cast requires the root to be a CardView; binding another
                            // layout's root that holds these IDs throws ClassCastException here.
                            return new MyDiaryBinding((CardView) rootView, checkView, duration, thumbnail, subtitle, title);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
