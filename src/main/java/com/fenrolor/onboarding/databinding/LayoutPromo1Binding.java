/*
 * Binds the layout_promo_1 layout to typed fields: its root ConstraintLayout, six Guideline views
 * and three ImageViews. inflate creates the tree and passes it to bind, which looks up the
 * guidelines first and then the images. bind builds the binding through the private constructor
 * only when all nine are present. The first missing id stops bind with an exception carrying that
 * view's resource name, so every field of a finished instance refers to a real view.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutPromo1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are required exactly like the images: bind fails if any of the six guideline ids is
   * absent from the layout.
   */
  @NonNull
  public final Guideline guidelineIv11;

  @NonNull
  public final Guideline guidelineIv12;

  @NonNull
  public final Guideline guidelineIv21;

  @NonNull
  public final Guideline guidelineIv22;

  @NonNull
  public final Guideline guidelineIv31;

  @NonNull
  public final Guideline guidelineIv32;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  /**
   * Private; reached only from bind, with nine views that have already been checked to be
   * non-null.
   */
  private LayoutPromo1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineIv11, @NonNull Guideline guidelineIv12,
      @NonNull Guideline guidelineIv21, @NonNull Guideline guidelineIv22,
      @NonNull Guideline guidelineIv31, @NonNull Guideline guidelineIv32, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3) {
    this.rootView = rootView;
    this.guidelineIv11 = guidelineIv11;
    this.guidelineIv12 = guidelineIv12;
    this.guidelineIv21 = guidelineIv21;
    this.guidelineIv22 = guidelineIv22;
    this.guidelineIv31 = guidelineIv31;
    this.guidelineIv32 = guidelineIv32;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the only thing that distinguishes this inflate from those of the
    // other promo bindings, which look up the same nine ids.
    View root = inflater.inflate(AppResources.layout.layout_promo_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromo1Binding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its id.
    int id;
    // Lookups run guidelines first, then images, so if both guideline_iv2_1 and iv_3 were missing,
    // id would hold guideline_iv2_1 when the break exits this block.
    missingId: {
      id = AppResources.id.guideline_iv1_1;
      Guideline guidelineIv11 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineIv11 == null) {
        break missingId;
      }

      id = AppResources.id.guideline_iv1_2;
      Guideline guidelineIv12 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineIv12 == null) {
        break missingId;
      }

      id = AppResources.id.guideline_iv2_1;
      Guideline guidelineIv21 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineIv21 == null) {
        break missingId;
      }

      id = AppResources.id.guideline_iv2_2;
      Guideline guidelineIv22 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineIv22 == null) {
        break missingId;
      }

      id = AppResources.id.guideline_iv3_1;
      Guideline guidelineIv31 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineIv31 == null) {
        break missingId;
      }

      id = AppResources.id.guideline_iv3_2;
      Guideline guidelineIv32 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineIv32 == null) {
        break missingId;
      }

      id = AppResources.id.iv_1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_2;
      ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_3;
      ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      // Every lookup passed, so all nine locals are non-null; the cast on rootView throws if the
      // layout's top element is not a ConstraintLayout.
      return new LayoutPromo1Binding((ConstraintLayout) rootView, guidelineIv11, guidelineIv12,
          guidelineIv21, guidelineIv22, guidelineIv31, guidelineIv32, iv1, iv2, iv3);
    }
    // Only reached through a break, so id names the missing view rather than the last one found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
