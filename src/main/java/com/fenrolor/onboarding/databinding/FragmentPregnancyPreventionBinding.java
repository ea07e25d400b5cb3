/*
 * Collects the views of the pregnancy-prevention layout into one binding object: a skip button, a
 * description label, an option picker and a header. inflate produces the view tree, and bind
 * resolves the four children by id. bind returns the binding when all exist, and throws with the
 * first missing id's name when one does not.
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
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

public final class FragmentPregnancyPreventionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final OptionPicker opPregnancyPrevention;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private FragmentPregnancyPreventionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSkip, @NonNull TextView labelDescription,
      @NonNull OptionPicker opPregnancyPrevention, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.labelDescription = labelDescription;
    this.opPregnancyPrevention = opPregnancyPrevention;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyPreventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyPreventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the root, so the root is what bind receives
    // whether or not a parent is given.
    View root = inflater.inflate(AppResources.layout.fragment_pregnancy_prevention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyPreventionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups go skip button, label, picker, header; the first null ends the block, and the throw
    // below reports that id.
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

      id = AppResources.id.op_pregnancy_prevention;
      // Throws ClassCastException if the view with this id is not an OptionPicker.
      OptionPicker opPregnancyPrevention =
          (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opPregnancyPrevention == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentPregnancyPreventionBinding((ConstraintLayout) rootView, btnSkip,
          labelDescription, opPregnancyPrevention, tvHeader);
    }
    // If only label_description is missing, btn_skip has already been found and the message names
    // label_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
