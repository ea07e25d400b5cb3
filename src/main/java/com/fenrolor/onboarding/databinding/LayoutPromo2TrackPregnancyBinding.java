/*
 * Wraps the layout_promo_2_track_pregnancy layout with typed references to its root
 * ConstraintLayout, six Guideline views and three ImageViews. The inflate overloads produce the
 * view tree and call bind, which resolves the nine children in a fixed order. bind constructs the
 * binding only when each child is found and matches its declared type. The ids are the same ones
 * the other promo bindings here use, so only the inflated layout resource differs between them.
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

public final class LayoutPromo2TrackPregnancyBinding implements ViewBinding {
  /**
   * Private root, handed out only through getRoot; the child fields below all come from inside
   * this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Invoked only at the end of bind, after each of the nine lookups has been checked for null.
   */
  private LayoutPromo2TrackPregnancyBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPromo2TrackPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromo2TrackPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off returns the layout root itself, which is the view
    // bind needs, while parent still sets its layout params.
    View root = inflater.inflate(AppResources.layout.layout_promo_2_track_pregnancy, parent, false);
    // Attaching happens before bind, so if a view is then found missing, the root has already been
    // added to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromo2TrackPregnancyBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its id.
    int id;
    // Setting id ahead of each lookup keeps it pointing at the view being searched; with nine
    // lookups, the first null one, say iv_1 as the seventh, is what id holds after the break.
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

      // All nine views were found; casting rootView here makes a root that is not a
      // ConstraintLayout fail with ClassCastException.
      return new LayoutPromo2TrackPregnancyBinding((ConstraintLayout) rootView, guidelineIv11,
          guidelineIv12, guidelineIv21, guidelineIv22, guidelineIv31, guidelineIv32, iv1, iv2, iv3);
    }
    // Turns the failing id into its resource name, using rootView's Resources, for the
    // NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
