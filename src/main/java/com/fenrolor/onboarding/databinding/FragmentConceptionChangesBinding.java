/*
 * Binds the conception-changes layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up the skip button, option picker, scroll view and header by id and
 * refuses to build a binding if any is absent. Every field is final, so a binding stays tied to
 * the one view tree it was made from.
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

public final class FragmentConceptionChangesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnSkip;

    public final OptionPicker opConceptionChanges;

    public final ScrollView svPicker;

    public final TextView tvHeader;

    /**
     * With no parent, the root takes no layout parameters from a container and is left unattached.
     */
    public static FragmentConceptionChangesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the parent only supplies layout parameters. The root is added by
     * hand afterwards, which needs a non-null parent whenever attachToParent is true.
     */
    public static FragmentConceptionChangesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_conception_changes, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentConceptionChangesBinding(ConstraintLayout rootView, Button btnSkip,
            OptionPicker opConceptionChanges, ScrollView svPicker,
            TextView tvHeader) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.opConceptionChanges = opConceptionChanges;
        this.svPicker = svPicker;
        this.tvHeader = tvHeader;
    }

    /**
     * id is set before each lookup, so a null result leaves it naming that view, and the break
     * skips the return to reach the throw. Only the first missing view in this order is reported,
     * and a view of another class fails its cast instead.
     */
    public static FragmentConceptionChangesBinding bind(View rootView) {
        int id;
        missingId: {
            id = AppResources.id.btn_skip;
            Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = AppResources.id.op_conception_changes;
            OptionPicker opConceptionChanges = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
            if (opConceptionChanges == null) {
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

            return new FragmentConceptionChangesBinding((ConstraintLayout) rootView, btnSkip, opConceptionChanges, svPicker, tvHeader);
        }
        // For a layout that lacks the skip button, the message ends with the resource name of
        // btn_skip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
