/*
 * Exposes the views of the contraception layout as final fields. inflate turns the layout into a
 * view tree, and bind resolves the skip button, option picker, scroll view and header from it by
 * id. bind can also wrap a tree built elsewhere as long as it contains all four ids, and getRoot
 * returns the top ConstraintLayout for the caller to show.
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

public final class FragmentContraceptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnSkip;

    public final OptionPicker opContraception;

    public final ScrollView svPicker;

    public final TextView tvHeader;

    public static FragmentContraceptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself; with attachToParent true, the root is appended
     * as the last child of parent.
     */
    public static FragmentContraceptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_contraception, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentContraceptionBinding(ConstraintLayout rootView,
            Button btnSkip, OptionPicker opContraception,
            ScrollView svPicker, TextView tvHeader) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.opContraception = opContraception;
        this.svPicker = svPicker;
        this.tvHeader = tvHeader;
    }

    /**
     * The labelled block is a single exit for every failed lookup: a null from any of the four
     * finds breaks out with id still holding the missing view's id. If both the picker and the
     * header were missing, only op_contraception would be named, since it is checked first.
     */
    public static FragmentContraceptionBinding bind(View rootView) {
        int id;
        missingId: {
            id = AppResources.id.btn_skip;
            Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = AppResources.id.op_contraception;
            OptionPicker opContraception = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
            if (opContraception == null) {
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

            return new FragmentContraceptionBinding((ConstraintLayout) rootView, btnSkip, opContraception, svPicker, tvHeader);
        }
        // getResourceName gives the readable name, so the exception text shows which id was absent
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
