/*
 * Inflates the fragment_symptoms layout and binds its ConstraintLayout root to two Button fields,
 * an OptionPicker, a ScrollView and a TextView. Both inflate overloads hand the inflated root to
 * bind. bind searches for the five IDs in order and passes them to the private constructor only if
 * every one is found. The first ID that is not found ends the search and is named in a
 * NullPointerException. All fields are final and set once per inflated tree.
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

public final class FragmentSymptomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final OptionPicker opSymptoms;

  @NonNull
  public final ScrollView svPicker;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so bind, with its null checks, is the only way to construct a binding.
   */
  private FragmentSymptomsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSkip, @NonNull OptionPicker opSymptoms, @NonNull ScrollView svPicker,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.opSymptoms = opSymptoms;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives back a detached root that the caller must place in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is held back from the inflater so the return value is always the layout root
    // that bind expects.
    View root = inflater.inflate(com.fenrolor.onboarding.AppResources.layout.fragment_symptoms, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymptomsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // btn_next is checked before btn_skip. If both are missing, the message names btn_next and
      // btn_skip is never searched.
      id = com.fenrolor.onboarding.AppResources.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.op_symptoms;
      OptionPicker opSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (opSymptoms == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.sv_picker;
      // Searches only inside rootView, so the sv_picker and btn_skip IDs can be reused by other
      // layouts without conflict.
      ScrollView svPicker = ViewBindings.findChildViewById(rootView, id);
      if (svPicker == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // All five views were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentSymptomsBinding((ConstraintLayout) rootView, btnNext, btnSkip, opSymptoms,
          svPicker, tvHeader);
    }
    // The id variable holds the ID whose lookup returned null and is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
