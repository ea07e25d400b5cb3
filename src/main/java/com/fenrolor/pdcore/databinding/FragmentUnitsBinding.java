/*
 * Binds the views of the fragment_units layout to typed fields. Callers can then reach the five
 * unit pickers, their two dividers, the containers and the nested toolbar and background bindings
 * without repeated lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order and builds the object only when every
 * one is found. A null lookup ends the search, and its id is turned into a resource name for the
 * thrown exception, so the first missing view in that order is the one reported.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.fenrolor.customvaluepicker.UnitPicker;
import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentUnitsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts the view it is given to ConstraintLayout, so a root
   * of any other type fails with ClassCastException instead of the missing-view exception.
   */
  private final ConstraintLayout rootView;

  /**
   * Holds a binding of its own built from the backgroundShapeContainer child, so views inside that
   * child are reached through this object.
   */
  public final SettingsBackgroundShapeBinding backgroundShapeContainer;

  public final UnitPicker distancePicker;

  public final View distancePickerDivider;

  public final UnitPicker heightPicker;

  public final LinearLayout measurementsContainer;

  public final NestedScrollView scrollContainer;

  public final UnitPicker temperaturePicker;

  public final View temperaturePickerDivider;

  /**
   * Nested binding built from the toolbar_container child, in the same way as
   * backgroundShapeContainer.
   */
  public final SettingsToolbarBinding toolbarContainer;

  public final UnitPicker volumePicker;

  public final UnitPicker weightPicker;

  private FragmentUnitsBinding(ConstraintLayout rootView,
      SettingsBackgroundShapeBinding backgroundShapeContainer,
      UnitPicker distancePicker, View distancePickerDivider,
      UnitPicker heightPicker, LinearLayout measurementsContainer,
      NestedScrollView scrollContainer, UnitPicker temperaturePicker,
      View temperaturePickerDivider, SettingsToolbarBinding toolbarContainer,
      UnitPicker volumePicker, UnitPicker weightPicker) {
    this.rootView = rootView;
    this.backgroundShapeContainer = backgroundShapeContainer;
    this.distancePicker = distancePicker;
    this.distancePickerDivider = distancePickerDivider;
    this.heightPicker = heightPicker;
    this.measurementsContainer = measurementsContainer;
    this.scrollContainer = scrollContainer;
    this.temperaturePicker = temperaturePicker;
    this.temperaturePickerDivider = temperaturePickerDivider;
    this.toolbarContainer = toolbarContainer;
    this.volumePicker = volumePicker;
    this.weightPicker = weightPicker;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUnitsBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and the layout_ attributes on its top tag
    // are not turned into layout params; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragmentUnitsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is always left to the addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(ResourceIds.layout.fragment_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child lookup is checked for null before the next one runs, so the order of the steps
   * below decides which id the exception names. For example, a layout missing both height_picker
   * and weight_picker reports height_picker. The root itself is never looked up, only cast when
   * the binding is built.
   */
  public static FragmentUnitsBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      id = ResourceIds.id.backgroundShapeContainer;
      View backgroundShapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShapeContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so anything it throws surfaces
      // before the pickers are searched for.
      SettingsBackgroundShapeBinding backgroundShapeContainerBinding = SettingsBackgroundShapeBinding.bind(backgroundShapeContainer);

      id = ResourceIds.id.distance_picker;
      // The cast expects the view with this id to be a UnitPicker; a view of another type gives
      // ClassCastException, not the missing-view message.
      UnitPicker distancePicker = (UnitPicker) ViewBindings.findChildViewById(rootView, id);
      if (distancePicker == null) {
        break missingId;
      }

      id = ResourceIds.id.distance_picker_divider;
      View distancePickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (distancePickerDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.height_picker;
      UnitPicker heightPicker = (UnitPicker) ViewBindings.findChildViewById(rootView, id);
      if (heightPicker == null) {
        break missingId;
      }

      id = ResourceIds.id.measurements_container;
      LinearLayout measurementsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (measurementsContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.scroll_container;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.temperature_picker;
      UnitPicker temperaturePicker = (UnitPicker) ViewBindings.findChildViewById(rootView, id);
      if (temperaturePicker == null) {
        break missingId;
      }

      id = ResourceIds.id.temperature_picker_divider;
      View temperaturePickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (temperaturePickerDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      SettingsToolbarBinding toolbarContainerBinding = SettingsToolbarBinding.bind(toolbarContainer);

      id = ResourceIds.id.volume_picker;
      UnitPicker volumePicker = (UnitPicker) ViewBindings.findChildViewById(rootView, id);
      if (volumePicker == null) {
        break missingId;
      }

      id = ResourceIds.id.weight_picker;
      UnitPicker weightPicker = (UnitPicker) ViewBindings.findChildViewById(rootView, id);
      if (weightPicker == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above returned a view; the root cast happens here,
      // after every child check.
      return new FragmentUnitsBinding((ConstraintLayout) rootView, backgroundShapeContainerBinding,
          distancePicker, distancePickerDivider, heightPicker, measurementsContainer,
          scrollContainer, temperaturePicker, temperaturePickerDivider, toolbarContainerBinding,
          volumePicker, weightPicker);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. id
    // always holds a value here, because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
