/*
 * Binds the views of the delivery-choice layout. inflate builds the tree from the layout resource,
 * optionally attaches it, and passes the root to bind. bind fetches a next button, a caption, an
 * OptionPicker and a skip label by id. Callers read the picker's state through the deliveryPicker
 * field; the binding itself stores nothing beyond these view references. If a view is absent, bind
 * throws an exception naming it instead of returning.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPregnancyDeliveryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonNext;

    @NonNull
    public final TextView caption;

    @NonNull
    public final OptionPicker deliveryPicker;

    @NonNull
    public final TextView skipLabel;

    @NonNull
    public static FragmentPregnancyDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root has no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyDeliveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens separately below. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_delivery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyDeliveryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Lookups run in declaration order. Each sets id first, so the first null breaks out with
        // the name of that view ready for the exception.
        missingId: {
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

            id = ResourceIds.id.delivery_picker;
            OptionPicker deliveryPicker = ViewBindings.findChildViewById(rootView, id);
            if (deliveryPicker == null) {
                break missingId;
            }

            id = ResourceIds.id.skip_label;
            TextView skipLabel = ViewBindings.findChildViewById(rootView, id);
            if (skipLabel == null) {
                break missingId;
            }

            // Only reached when all four children were found. The root must be a ConstraintLayout
            // or the cast throws.
            return new FragmentPregnancyDeliveryBinding((ConstraintLayout) rootView, buttonNext, caption,
                    deliveryPicker, skipLabel);
        }
        // Converts the id of the first missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentPregnancyDeliveryBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonNext, @NonNull TextView caption,
            @NonNull OptionPicker deliveryPicker, @NonNull TextView skipLabel) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.caption = caption;
        this.deliveryPicker = deliveryPicker;
        this.skipLabel = skipLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind; all four fields are children beneath it.
        return rootView;
    }
}
