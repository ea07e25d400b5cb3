/*
 * Inflates the fragment_stress layout and binds its ConstraintLayout root to a Button, an
 * OptionPicker, a ScrollView and a TextView. Both inflate overloads pass the inflated root to
 * bind. bind checks the four IDs in order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first absent ID. Fields are final and
 * assigned once.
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

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentStressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final OptionPicker opStress;

  @NonNull
  public final ScrollView svPicker;

  @NonNull
  public final TextView tvHeader;

  /**
   * Only bind calls this, after confirming that none of the four views is null.
   */
  private FragmentStressBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip,
      @NonNull OptionPicker opStress, @NonNull ScrollView svPicker, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.opStress = opStress;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and lacks parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root itself; a non-null parent
    // is used only for layout parameters.
    View root = inflater.inflate(com.fenrolor.onboarding.AppResources.layout.fragment_stress, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error text. If btn_skip and sv_picker are both missing, only
      // btn_skip is reported, because the search stops at the first miss.
      id = com.fenrolor.onboarding.AppResources.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.op_stress;
      OptionPicker opStress = ViewBindings.findChildViewById(rootView, id);
      if (opStress == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.sv_picker;
      // The lookup is scoped to this rootView, so the same sv_picker ID used in another layout
      // does not interfere.
      ScrollView svPicker = ViewBindings.findChildViewById(rootView, id);
      if (svPicker == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentStressBinding((ConstraintLayout) rootView, btnSkip, opStress, svPicker,
          tvHeader);
    }
    // The id variable names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
