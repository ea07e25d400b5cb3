/*
 * Wraps the cycle-regularity layout in typed fields. inflate inflates it and passes the root to
 * bind, which locates the skip button, description label, option picker and header by id and
 * throws when one is missing. Callers read views through the final fields and place the layout
 * through getRoot.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentCycleRegularityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnSkip;

    public final TextView labelDescription;

    public final OptionPicker opCycleRegularity;

    public final TextView tvHeader;

    /**
     * Delegates with no parent and no attaching, so the caller must add getRoot to a container
     * itself.
     */
    public static FragmentCycleRegularityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. A true attachToParent adds the root to parent here instead,
     * which requires parent to be non-null.
     */
    public static FragmentCycleRegularityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_cycle_regularity, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentCycleRegularityBinding(ConstraintLayout rootView, Button btnSkip,
            TextView labelDescription, OptionPicker opCycleRegularity,
            TextView tvHeader) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.labelDescription = labelDescription;
        this.opCycleRegularity = opCycleRegularity;
        this.tvHeader = tvHeader;
    }

    /**
     * Views are checked in the order btn_skip, label_description, op_cycle_regularity, tv_header,
     * with id set before each check. A null from any lookup breaks out of the block with id naming
     * that view, so only the earliest missing one appears in the error.
     */
    public static FragmentCycleRegularityBinding bind(View rootView) {
        int id;
        missingId: {
            id = AppResources.id.btn_skip;
            Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = AppResources.id.label_description;
            TextView labelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelDescription == null) {
                break missingId;
            }

            id = AppResources.id.op_cycle_regularity;
            OptionPicker opCycleRegularity = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
            if (opCycleRegularity == null) {
                break missingId;
            }

            id = AppResources.id.tv_header;
            TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            return new FragmentCycleRegularityBinding((ConstraintLayout) rootView, btnSkip, labelDescription, opCycleRegularity, tvHeader);
        }
        // Resolves the stored id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
