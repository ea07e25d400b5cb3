/*
 * Gives typed access to the fragment_weight layout's root ConstraintLayout, next button, header
 * text view and WeightPicker. inflate builds the tree, optionally attaches it, and then calls
 * bind, which requires all three children and reports the first missing one by resource name.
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

import com.fenrolor.customvaluepicker.WeightPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvHeader;

  /**
   * Typed as WeightPicker, so the view under weight_picker must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final WeightPicker weightPicker;

  private FragmentWeightBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull TextView tvHeader, @NonNull WeightPicker weightPicker) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvHeader = tvHeader;
    this.weightPicker = weightPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_weight, parent, false);
    // Attachment is done here rather than by the inflater so that inflate's return value is always
    // the layout root, which bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its id.
    int id;
    // With three lookups, a break after the second leaves id as tv_header, which the lines below
    // turn into the error message.
    missingId: {
      id = AppResources.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = AppResources.id.weight_picker;
      WeightPicker weightPicker = (WeightPicker) ViewBindings.findChildViewById(rootView, id);
      if (weightPicker == null) {
        break missingId;
      }

      return new FragmentWeightBinding((ConstraintLayout) rootView, btnNext, tvHeader,
          weightPicker);
    }
    // Resolving the name uses rootView's Resources, so the message shows a readable resource name
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
