/*
 * Inflates the fragment_smoking layout and binds its ConstraintLayout root to a Button, an
 * OptionPicker and a TextView. Both inflate overloads reach bind, which looks up the three IDs in
 * order. It builds the binding only if each lookup succeeds, and otherwise throws a
 * NullPointerException carrying the name of the first missing ID.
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

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSmokingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final OptionPicker opSmoking;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so construction always goes through bind and its null checks.
   */
  private FragmentSmokingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip,
      @NonNull OptionPicker opSmoking, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.opSmoking = opSmoking;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmokingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmokingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always the layout root and can be passed
    // straight to bind.
    View root = inflater.inflate(com.fenrolor.onboarding.AppResources.layout.fragment_smoking, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmokingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups search only inside rootView, so IDs such as btn_skip can also appear in other
      // layouts without clashing. If btn_skip is missing, op_smoking is never searched.
      id = com.fenrolor.onboarding.AppResources.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.op_smoking;
      OptionPicker opSmoking = ViewBindings.findChildViewById(rootView, id);
      if (opSmoking == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // All three views were found. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentSmokingBinding((ConstraintLayout) rootView, btnSkip, opSmoking, tvHeader);
    }
    // The id variable holds the ID whose lookup returned null and is turned into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
