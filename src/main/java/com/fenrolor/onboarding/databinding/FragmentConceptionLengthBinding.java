/*
 * Ties the conception-length layout to typed references. Either inflate overload inflates the
 * layout and forwards its root to bind, which fetches the skip button, option picker, scroll view
 * and header text by id and throws if one cannot be found. The constructor is private, so bind is
 * the only way to get an instance, and it returns only once all four views exist.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentConceptionLengthBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnSkip;

    public final OptionPicker opConception;

    public final ScrollView svPicker;

    public final TextView tvHeader;

    public static FragmentConceptionLengthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater without attaching lets layout attributes on the root be
     * resolved against it. addView then attaches explicitly, and it would throw on a null parent
     * if attachToParent were true.
     */
    public static FragmentConceptionLengthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_conception_length, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentConceptionLengthBinding(ConstraintLayout rootView,
            Button btnSkip, OptionPicker opConception,
            ScrollView svPicker, TextView tvHeader) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.opConception = opConception;
        this.svPicker = svPicker;
        this.tvHeader = tvHeader;
    }

    /**
     * Lookups run in field order: button, picker, scroll view, header. Because id is reassigned
     * before each one, breaking out of the labelled block carries the failing id to the code after
     * it.
     */
    public static FragmentConceptionLengthBinding bind(View rootView) {
        int id;
        missingId: {
            id = AppResources.id.btn_skip;
            Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = AppResources.id.op_conception;
            OptionPicker opConception = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
            if (opConception == null) {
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

            // Casting the root assumes the layout's top element is a ConstraintLayout; any other
            // root class throws here.
            return new FragmentConceptionLengthBinding((ConstraintLayout) rootView, btnSkip, opConception, svPicker, tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
