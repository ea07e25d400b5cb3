/*
 * Holds the views of the due-date layout. inflate inflates it and forwards the root to bind, which
 * fetches the option picker, scroll view and header by id and will not build a binding unless all
 * three are present. The fields are final and set once in the private constructor.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentDueDateBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final OptionPicker opDueDate;

    public final ScrollView svPicker;

    public final TextView tvHeader;

    public static FragmentDueDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false, then calling addView only when asked, keeps the attach
     * step explicit. attachToParent true with a null parent throws.
     */
    public static FragmentDueDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_due_date, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentDueDateBinding(ConstraintLayout rootView, OptionPicker opDueDate,
            ScrollView svPicker, TextView tvHeader) {
        this.rootView = rootView;
        this.opDueDate = opDueDate;
        this.svPicker = svPicker;
        this.tvHeader = tvHeader;
    }

    /**
     * The labelled block gives all three null checks one exit. Because id is reassigned before
     * every lookup, the code after the block knows which view was missing. A layout missing both
     * op_due_date and tv_header reports op_due_date, the first one checked.
     */
    public static FragmentDueDateBinding bind(View rootView) {
        int id;
        missingId: {
            id = AppResources.id.op_due_date;
            OptionPicker opDueDate = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
            if (opDueDate == null) {
                break missingId;
            }

            id = AppResources.id.sv_picker;
            ScrollView svPicker = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svPicker == null) {
                break missingId;
            }

            id = AppResources.id.tv_header;
            TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            return new FragmentDueDateBinding((ConstraintLayout) rootView, opDueDate, svPicker, tvHeader);
        }
        // Converts the id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
