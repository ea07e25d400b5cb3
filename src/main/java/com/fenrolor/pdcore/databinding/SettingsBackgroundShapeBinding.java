/*
 * Binds the settings background layout and exposes a background shape view and a Guideline over
 * the root ConstraintLayout. Both inflate overloads end in bind, which requires both children and
 * throws a NullPointerException naming the first missing ID. backgroundShape is typed as plain
 * View, so any view class with that ID satisfies the lookup.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.pdcore.ResourceIds;

public final class SettingsBackgroundShapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundShape;

  @NonNull
  public final Guideline horizontalGuideline70;

  @NonNull
  public static SettingsBackgroundShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBackgroundShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind; the parent
    // only supplies layout params for the root.
    View root = inflater.inflate(ResourceIds.layout.settings_background_shape, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SettingsBackgroundShapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundShape, @NonNull Guideline horizontalGuideline70) {
    this.rootView = rootView;
    this.backgroundShape = backgroundShape;
    this.horizontalGuideline70 = horizontalGuideline70;
  }

  @NonNull
  public static SettingsBackgroundShapeBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup one exit. id, set before each search, names the missing
    // child after the break.
    missingId: {
      id = ResourceIds.id.background_shape;
      View backgroundShape = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShape == null) {
        break missingId;
      }

      id = ResourceIds.id.horizontal_guideline_70;
      Guideline horizontalGuideline70 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline70 == null) {
        break missingId;
      }

      // Reached only when both the shape view and the guideline were found. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new SettingsBackgroundShapeBinding((ConstraintLayout) rootView, backgroundShape,
          horizontalGuideline70);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
