/*
 * Binds one home_entry row: given the row's root, it looks up each required child by id and stores
 * typed references. It throws a NullPointerException naming the first id it cannot find. The
 * dashboard binding calls bind once per entry container, so this one class serves several rows
 * whose children share ids but sit in separate subtrees.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.cherry.R;

/**
 * Binding of a home log row (home_entry): symptoms, notes, temperature and weight rows.
 */
public final class HomeEntryBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so the row's root must be a ConstraintLayout; when bound
     * from the dashboard, this is the container view itself.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so a view of any class with id view_background_click_to_edit is
     * accepted without a cast failure.
     */
    @NonNull
    public final View viewBackgroundClickToEdit;
    /**
     * Filled from id entry_title.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final LinearLayout measurementContainer;
    /**
     * labelB comes from id measurement_unit and labelC from measurement_value; the names do not
     * show which is which.
     */
    @NonNull
    public final TextView labelB;
    @NonNull
    public final TextView labelC;
    @NonNull
    public final ImageView buttonEditEntryNavigation;
    @NonNull
    public final LinearLayout singleValueLayout;
    @NonNull
    public final TextView valuesText;
    @NonNull
    public final LinearLayout entryList;
    @NonNull
    public final TextView textSideNotesQuote;

    /**
     * Private; only bind creates instances, after all eleven child lookups have succeeded.
     */
    private HomeEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View viewBackgroundClickToEdit, @NonNull TextView title, @NonNull ImageView iconRight, @NonNull LinearLayout measurementContainer, @NonNull TextView labelB, @NonNull TextView labelC, @NonNull ImageView buttonEditEntryNavigation, @NonNull LinearLayout singleValueLayout, @NonNull TextView valuesText, @NonNull LinearLayout entryList, @NonNull TextView textSideNotesQuote) {
        this.rootView = rootView;
        this.viewBackgroundClickToEdit = viewBackgroundClickToEdit;
        this.title = title;
        this.iconRight = iconRight;
        this.measurementContainer = measurementContainer;
        this.labelB = labelB;
        this.labelC = labelC;
        this.buttonEditEntryNavigation = buttonEditEntryNavigation;
        this.singleValueLayout = singleValueLayout;
        this.valuesText = valuesText;
        this.entryList = entryList;
        this.textSideNotesQuote = textSideNotesQuote;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since the root is added with addView after
     * inflation. Inflation itself never attaches, so the returned root is the row, not the parent.
     */
    @NonNull
    public static HomeEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and the first null breaks to the error path with id still set to
     * that view's id. For example, a row lacking values_text fails with a message naming
     * values_text, even if entry_list and text_side_notes_quote are also absent.
     */
    @NonNull
    public static HomeEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup searches only below the row root, so the same ids in other rows or in
            // the surrounding dashboard are not picked up.
            id = R.id.view_background_click_to_edit;
            View viewBackgroundClickToEdit = ViewBindings.findChildViewById(rootView, id);
            if (viewBackgroundClickToEdit == null) {
                break missingId;
            }
            id = R.id.entry_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.icon_right;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }
            id = R.id.measurement_container;
            LinearLayout measurementContainer = ViewBindings.findChildViewById(rootView, id);
            if (measurementContainer == null) {
                break missingId;
            }
            id = R.id.measurement_unit;
            TextView labelB = ViewBindings.findChildViewById(rootView, id);
            if (labelB == null) {
                break missingId;
            }
            id = R.id.measurement_value;
            TextView labelC = ViewBindings.findChildViewById(rootView, id);
            if (labelC == null) {
                break missingId;
            }
            id = R.id.button_edit_entry_navigation;
            ImageView buttonEditEntryNavigation = ViewBindings.findChildViewById(rootView, id);
            if (buttonEditEntryNavigation == null) {
                break missingId;
            }
            id = R.id.single_value_layout;
            LinearLayout singleValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (singleValueLayout == null) {
                break missingId;
            }
            id = R.id.values_text;
            TextView valuesText = ViewBindings.findChildViewById(rootView, id);
            if (valuesText == null) {
                break missingId;
            }
            id = R.id.entry_list;
            LinearLayout entryList = ViewBindings.findChildViewById(rootView, id);
            if (entryList == null) {
                break missingId;
            }
            id = R.id.text_side_notes_quote;
            TextView textSideNotesQuote = ViewBindings.findChildViewById(rootView, id);
            if (textSideNotesQuote == null) {
                break missingId;
            }
            // The root is cast only after all children have been found.
            return new HomeEntryBinding((ConstraintLayout) rootView, viewBackgroundClickToEdit, title, iconRight, measurementContainer, labelB, labelC, buttonEditEntryNavigation, singleValueLayout, valuesText, entryList, textSideNotesQuote);
        }
        // Converts the int id to its resource name for the message; throws
        // Resources.NotFoundException instead if the id has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
