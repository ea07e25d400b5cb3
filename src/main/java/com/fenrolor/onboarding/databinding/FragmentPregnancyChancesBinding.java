/*
 * Exposes the views of the pregnancy-chances layout as fields of one object: a got-it button, two
 * guidelines, three images and two text views. Both inflate paths end in bind, which looks up all
 * eight children in a fixed order. bind constructs the binding only if none is missing; otherwise
 * it throws an exception naming the first missing id. getRoot returns the ConstraintLayout that
 * contains them.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

public final class FragmentPregnancyChancesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  /**
   * Guideline is a ConstraintLayout helper view; it is bound like the others and is required, so a
   * layout without it fails in bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGraph;

  @NonNull
  public final ImageView ivInsights;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  /**
   * Only bind calls this, after all eight lookups succeed, so no argument is null.
   */
  private FragmentPregnancyChancesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotIt, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView ivBg, @NonNull ImageView ivGraph, @NonNull ImageView ivInsights,
      @NonNull TextView tvDescription, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivBg = ivBg;
    this.ivGraph = ivGraph;
    this.ivInsights = ivInsights;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyChancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyChancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here; adding the root to it is a
    // separate step.
    View root = inflater.inflate(AppResources.layout.fragment_pregnancy_chances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyChancesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any lookup that returns null breaks out of this block, so the throw after it runs only on
    // failure.
    missingId: {
      id = AppResources.id.btn_got_it;
      Button btnGotIt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = AppResources.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // guideline_2 is looked up after guideline, so if both are missing the error names
      // guideline.
      id = AppResources.id.guideline_2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.id.iv_graph;
      ImageView ivGraph = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGraph == null) {
        break missingId;
      }

      id = AppResources.id.iv_insights;
      ImageView ivInsights = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInsights == null) {
        break missingId;
      }

      id = AppResources.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a ConstraintLayout.
      return new FragmentPregnancyChancesBinding((ConstraintLayout) rootView, btnGotIt, guideline,
          guideline2, ivBg, ivGraph, ivInsights, tvDescription, tvHeader);
    }
    // Built from the id left by the failed lookup: for example, tv_description when the six views
    // before it were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
