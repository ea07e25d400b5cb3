/*
 * Inflates the fragment_program_creation layout and binds its ConstraintLayout root plus eight
 * required children: three CheckBox fields, four TextView fields and one
 * AnimatedCircularProgressBar. Both inflate overloads route through bind, which resolves the
 * children in a fixed order. It hands them to the private constructor only when all eight are
 * found. The first absent ID stops the search and becomes the text of a NullPointerException, so
 * bind never returns a partly filled binding.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.progressbar.AnimatedCircularProgressBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentProgramCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbStep1;

  @NonNull
  public final CheckBox cbStep2;

  @NonNull
  public final CheckBox cbStep3;

  @NonNull
  public final TextView labelPercentage;

  @NonNull
  public final AnimatedCircularProgressBar progressCircular;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that none of the eight views is null.
   */
  private FragmentProgramCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbStep1, @NonNull CheckBox cbStep2, @NonNull CheckBox cbStep3,
      @NonNull TextView labelPercentage, @NonNull AnimatedCircularProgressBar progressCircular,
      @NonNull TextView tvProgress, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbStep1 = cbStep1;
    this.cbStep2 = cbStep2;
    this.cbStep3 = cbStep3;
    this.labelPercentage = labelPercentage;
    this.progressCircular = progressCircular;
    this.tvProgress = tvProgress;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no container, and the caller is
    // responsible for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout root; parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(com.fenrolor.onboarding.AppResources.layout.fragment_program_creation, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the binding pointed at the root; a null parent combined with
      // attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramCreationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. If cb_step_2 is absent,
      // cb_step_3 and the later IDs are never searched, and the message names cb_step_2.
      id = com.fenrolor.onboarding.AppResources.id.cb_step_1;
      CheckBox cbStep1 = ViewBindings.findChildViewById(rootView, id);
      if (cbStep1 == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.cb_step_2;
      CheckBox cbStep2 = ViewBindings.findChildViewById(rootView, id);
      if (cbStep2 == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.cb_step_3;
      CheckBox cbStep3 = ViewBindings.findChildViewById(rootView, id);
      if (cbStep3 == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.label_percentage;
      TextView labelPercentage = ViewBindings.findChildViewById(rootView, id);
      if (labelPercentage == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.progress_circular;
      // findChildViewById is generic, so the cast happens on assignment; a view under
      // progress_circular that is not an AnimatedCircularProgressBar fails here with
      // ClassCastException rather than returning null.
      AnimatedCircularProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast requires the layout root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new FragmentProgramCreationBinding((ConstraintLayout) rootView, cbStep1, cbStep2,
          cbStep3, labelPercentage, progressCircular, tvProgress, tvSubtitle, tvTitle);
    }
    // The id variable still holds the ID of the lookup that broke out; it is converted to its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
