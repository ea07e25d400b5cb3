/*
 * Wraps the fragment_skin_temperature_info layout, rooted in a NestedScrollView, and exposes
 * sixteen child views. Four are images or plain views, and twelve are TextViews grouped as title
 * and description pairs. inflate creates the tree and hands it to bind. bind looks up every child
 * by ID in a fixed order and, at the first one missing, throws a NullPointerException carrying
 * that ID's resource name. Only a tree where all sixteen are found yields a binding, so each
 * @NonNull field refers to a real view. The class stores references only and changes no view
 * state.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSkinTemperatureInfoBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as NestedScrollView rather than View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView bodyTemp;

  @NonNull
  public final ImageView chart;

  /**
   * Typed as plain View, so bind accepts any view class under the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView skinAndCycleDescription;

  @NonNull
  public final TextView skinAndCycleTitle;

  @NonNull
  public final TextView skinAndPregnancyDescription;

  @NonNull
  public final TextView skinAndPregnancyTitle;

  @NonNull
  public final TextView skinAndReadinessDescription;

  @NonNull
  public final TextView skinAndReadinessTitle;

  @NonNull
  public final TextView skinTempDescription;

  @NonNull
  public final TextView skinTempHowMeasuredDescription;

  @NonNull
  public final TextView skinTempHowMeasuredTitle;

  @NonNull
  public final TextView skinTempTitle;

  @NonNull
  public final TextView skinTempWhenMeasuredDescription;

  @NonNull
  public final TextView skinTempWhenMeasuredTitle;

  /**
   * Private, so bind is the only path that builds an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private FragmentSkinTemperatureInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bodyTemp, @NonNull ImageView chart, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView skinAndCycleDescription,
      @NonNull TextView skinAndCycleTitle, @NonNull TextView skinAndPregnancyDescription,
      @NonNull TextView skinAndPregnancyTitle, @NonNull TextView skinAndReadinessDescription,
      @NonNull TextView skinAndReadinessTitle, @NonNull TextView skinTempDescription,
      @NonNull TextView skinTempHowMeasuredDescription,
      @NonNull TextView skinTempHowMeasuredTitle, @NonNull TextView skinTempTitle,
      @NonNull TextView skinTempWhenMeasuredDescription,
      @NonNull TextView skinTempWhenMeasuredTitle) {
    this.rootView = rootView;
    this.bodyTemp = bodyTemp;
    this.chart = chart;
    this.divider = divider;
    this.icon = icon;
    this.skinAndCycleDescription = skinAndCycleDescription;
    this.skinAndCycleTitle = skinAndCycleTitle;
    this.skinAndPregnancyDescription = skinAndPregnancyDescription;
    this.skinAndPregnancyTitle = skinAndPregnancyTitle;
    this.skinAndReadinessDescription = skinAndReadinessDescription;
    this.skinAndReadinessTitle = skinAndReadinessTitle;
    this.skinTempDescription = skinTempDescription;
    this.skinTempHowMeasuredDescription = skinTempHowMeasuredDescription;
    this.skinTempHowMeasuredTitle = skinTempHowMeasuredTitle;
    this.skinTempTitle = skinTempTitle;
    this.skinTempWhenMeasuredDescription = skinTempWhenMeasuredDescription;
    this.skinTempWhenMeasuredTitle = skinTempWhenMeasuredTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkinTemperatureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinTemperatureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching even when a parent is passed; the parent then only
    // provides layout params for the root.
    View root = inflater.inflate(ResourceIds.layout.fragment_skin_temperature_info, parent, false);
    // When true, parent must be non-null; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinTemperatureInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The block ends either in a return, when every view is found, or in a break that skips to the
    // throw below; there is no other exit.
    missingId: {
      // id is reassigned before each lookup, so its value after a break is the ID of the view that
      // was absent.
      id = ResourceIds.id.body_temp;
      // The generic result is cast to ImageView on assignment; a view of another class under this
      // ID throws ClassCastException instead of reaching the null check.
      ImageView bodyTemp = ViewBindings.findChildViewById(rootView, id);
      if (bodyTemp == null) {
        break missingId;
      }

      id = ResourceIds.id.chart;
      ImageView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = ResourceIds.id.divider;
      // No cast beyond View applies here, so only absence can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Lookups follow field order; if both skin_and_cycle_title and skin_temp_title are absent,
      // the error names skin_and_cycle_title because it is checked first.
      id = ResourceIds.id.skin_and_cycle_description;
      TextView skinAndCycleDescription = ViewBindings.findChildViewById(rootView, id);
      if (skinAndCycleDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_and_cycle_title;
      TextView skinAndCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinAndCycleTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_and_pregnancy_description;
      TextView skinAndPregnancyDescription = ViewBindings.findChildViewById(rootView, id);
      if (skinAndPregnancyDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_and_pregnancy_title;
      TextView skinAndPregnancyTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinAndPregnancyTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_and_readiness_description;
      TextView skinAndReadinessDescription = ViewBindings.findChildViewById(rootView, id);
      if (skinAndReadinessDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_and_readiness_title;
      TextView skinAndReadinessTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinAndReadinessTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temp_description;
      TextView skinTempDescription = ViewBindings.findChildViewById(rootView, id);
      if (skinTempDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temp_how_measured_description;
      TextView skinTempHowMeasuredDescription = ViewBindings.findChildViewById(rootView, id);
      if (skinTempHowMeasuredDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temp_how_measured_title;
      TextView skinTempHowMeasuredTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinTempHowMeasuredTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temp_title;
      TextView skinTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinTempTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temp_when_measured_description;
      TextView skinTempWhenMeasuredDescription = ViewBindings.findChildViewById(rootView, id);
      if (skinTempWhenMeasuredDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.skin_temp_when_measured_title;
      TextView skinTempWhenMeasuredTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinTempWhenMeasuredTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a NestedScrollView. Argument
      // order must match the constructor's parameters, and the last twelve are all TextView, so a
      // swap among them would still compile.
      return new FragmentSkinTemperatureInfoBinding((NestedScrollView) rootView, bodyTemp, chart,
          divider, icon, skinAndCycleDescription, skinAndCycleTitle, skinAndPregnancyDescription,
          skinAndPregnancyTitle, skinAndReadinessDescription, skinAndReadinessTitle,
          skinTempDescription, skinTempHowMeasuredDescription, skinTempHowMeasuredTitle,
          skinTempTitle, skinTempWhenMeasuredDescription, skinTempWhenMeasuredTitle);
    }
    // getResourceName yields a package:id/entry string; for example, the message ends with
    // id/chart when chart is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
