/*
 * View binding for the fragment_assisted_conception layout, holding the root ConstraintLayout, two
 * buttons, an OptionPicker, a ScrollView and a header text view. inflate() creates the layout,
 * attaches it to the parent when requested and hands the root to bind(). bind() resolves the five
 * children by ID one after another and builds the instance through the private constructor only
 * when every lookup found a view. The first missing child stops the sequence with an exception
 * carrying its resource name.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentAssistedConceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final OptionPicker opAssistedConception;

  /**
   * The ScrollView is bound as a field of its own, and its ID must be present like the others even
   * though it only wraps content.
   */
  @NonNull
  public final ScrollView svPicker;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public static FragmentAssistedConceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistedConceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent only supplies layout params; the explicit addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_assisted_conception, parent, false);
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

  private FragmentAssistedConceptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnSkip,
      @NonNull OptionPicker opAssistedConception, @NonNull ScrollView svPicker,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.opAssistedConception = opAssistedConception;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static FragmentAssistedConceptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run btn_next, btn_skip, op_assisted_conception, sv_picker, tv_header; if btn_skip
    // and tv_header are both missing, the message names btn_skip because it is checked first.
    missingId: {
      id = AppResources.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = AppResources.id.op_assisted_conception;
      // findChildViewById searches under rootView, so the picker may sit at any depth, including
      // inside the scroll view.
      OptionPicker opAssistedConception = ViewBindings.findChildViewById(rootView, id);
      if (opAssistedConception == null) {
        break missingId;
      }

      id = AppResources.id.sv_picker;
      ScrollView svPicker = ViewBindings.findChildViewById(rootView, id);
      if (svPicker == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only after all five lookups returned a view; a root that is not a ConstraintLayout
      // makes this cast throw.
      return new FragmentAssistedConceptionBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          opAssistedConception, svPicker, tvHeader);
    }
    // Reached only through a break; id holds the missing child's ID and getResourceName converts
    // it into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
