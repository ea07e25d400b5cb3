/*
 * Binds the views of the pregnancy date layout. inflate builds the tree from the layout resource,
 * optionally attaches it, and passes the root to bind. bind fetches nine views by id, including a
 * DatePicker, a RadioGroup and two RadioButton fields. The binding object only holds references:
 * selection state lives in the views, not here. bind fails with an exception naming the first
 * absent view, so no caller ever receives a partly populated binding.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.DatePicker;
import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPregnancyDateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ageOfEmbryoCaption;

    /**
     * Looked up separately from ageOfEmbryoCaption, so each is found by its own id regardless of
     * how the two are nested.
     */
    @NonNull
    public final ConstraintLayout ageOfEmbryoContainer;

    @NonNull
    public final MaterialButton buttonNext;

    @NonNull
    public final TextView caption;

    @NonNull
    public final DatePicker datePicker;

    /**
     * Fetched by its own id from the root rather than through radioGroup, so a caller can reach
     * the button directly without asking the group for its children.
     */
    @NonNull
    public final RadioButton option3Days;

    @NonNull
    public final RadioButton option5Days;

    /**
     * Only the group reference is kept; which button is checked is read from the group or the
     * buttons at run time, not stored in this object.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final View separator;

    @NonNull
    public static FragmentPregnancyDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full form with no parent and false, so the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take that parent's layout
        // parameters. The explicit addView below then needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyDateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Each step sets id before searching, so a break leaves id pointing at the view just
        // tried. The lookups are ordered, so if both radio_group and separator are absent,
        // radio_group is reported.
        missingId: {
            id = ResourceIds.id.age_of_embryo_caption;
            TextView ageOfEmbryoCaption = ViewBindings.findChildViewById(rootView, id);
            if (ageOfEmbryoCaption == null) {
                break missingId;
            }

            id = ResourceIds.id.age_of_embryo_container;
            ConstraintLayout ageOfEmbryoContainer = ViewBindings.findChildViewById(rootView, id);
            if (ageOfEmbryoContainer == null) {
                break missingId;
            }

            id = ResourceIds.id.button_next;
            MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = ResourceIds.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.id.date_picker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = ResourceIds.id.option_3_days;
            RadioButton option3Days = ViewBindings.findChildViewById(rootView, id);
            if (option3Days == null) {
                break missingId;
            }

            id = ResourceIds.id.option_5_days;
            RadioButton option5Days = ViewBindings.findChildViewById(rootView, id);
            if (option5Days == null) {
                break missingId;
            }

            id = ResourceIds.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = ResourceIds.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The return sits inside the labelled block, so the throwing code after it runs only
            // when some break was taken. The cast requires a ConstraintLayout root.
            return new FragmentPregnancyDateBinding((ConstraintLayout) rootView, ageOfEmbryoCaption,
                    ageOfEmbryoContainer, buttonNext, caption, datePicker, option3Days, option5Days,
                    radioGroup, separator);
        }
        // The numeric id is replaced by its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentPregnancyDateBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ageOfEmbryoCaption, @NonNull ConstraintLayout ageOfEmbryoContainer,
            @NonNull MaterialButton buttonNext, @NonNull TextView caption,
            @NonNull DatePicker datePicker, @NonNull RadioButton option3Days,
            @NonNull RadioButton option5Days, @NonNull RadioGroup radioGroup, @NonNull View separator) {
        this.rootView = rootView;
        this.ageOfEmbryoCaption = ageOfEmbryoCaption;
        this.ageOfEmbryoContainer = ageOfEmbryoContainer;
        this.buttonNext = buttonNext;
        this.caption = caption;
        this.datePicker = datePicker;
        this.option3Days = option3Days;
        this.option5Days = option5Days;
        this.radioGroup = radioGroup;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the bound root; every child field is a view beneath it.
        return rootView;
    }
}
