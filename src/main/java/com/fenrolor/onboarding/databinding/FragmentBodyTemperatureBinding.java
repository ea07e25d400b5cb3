/*
 * View binding for the fragment_body_temperature layout, holding the root ConstraintLayout, a skip
 * button, two text views and an OptionPicker. inflate() creates the layout, attaches it to the
 * parent if requested and passes the root to bind(). bind() checks the four children by ID in a
 * set order and creates the instance through the private constructor only when none is missing.
 * The first absent child ends the checks with an exception carrying its resource name.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentBodyTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final TextView labelDescription;

  /**
   * Must be present in the layout like every other field, because bind() has no optional lookups.
   */
  @NonNull
  public final OptionPicker opBodyTemperature;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public static FragmentBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params while inflating; the manual addView below performs
    // the attachment and needs the parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_body_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentBodyTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSkip, @NonNull TextView labelDescription,
      @NonNull OptionPicker opBodyTemperature, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.labelDescription = labelDescription;
    this.opBodyTemperature = opBodyTemperature;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static FragmentBodyTemperatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Checks run btn_skip, label_description, op_body_temperature, tv_header; for example, if
    // label_description is absent, btn_skip is found, id is set to label_description's ID and the
    // break leads straight to the throw naming it.
    missingId: {
      id = AppResources.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = AppResources.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = AppResources.id.op_body_temperature;
      OptionPicker opBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (opBodyTemperature == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentBodyTemperatureBinding((ConstraintLayout) rootView, btnSkip,
          labelDescription, opBodyTemperature, tvHeader);
    }
    // id keeps the ID of the lookup that broke out, and getResourceName turns it into readable
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
