/*
 * Binds the fragment_add_period layout, exposing its root ConstraintLayout and twelve child views.
 * These are start and end ExpandableDatePicker views, an ongoing-period switch with its text and
 * divider, a caption, container and validation message for the dates, save and cancel buttons, and
 * a toolbar with its text. The inflate overloads create the tree, and bind resolves the twelve IDs
 * in a fixed order. It returns a binding only when every view is present, and otherwise throws
 * naming the first one missing.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.ExpandableDatePicker;
import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentAddPeriodBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ExpandableDatePicker endDatePicker;

  /**
   * Declared as plain View, so any View subclass with this ID satisfies the lookup without a
   * narrower type check.
   */
  @NonNull
  public final View ongoingPeriodDivider;

  @NonNull
  public final SwitchMaterial ongoingPeriodSwitch;

  @NonNull
  public final TextView ongoingPeriodText;

  @NonNull
  public final TextView periodDatesCaption;

  /**
   * A ConstraintLayout child distinct from rootView, found by its own ID.
   */
  @NonNull
  public final ConstraintLayout periodDatesContainer;

  @NonNull
  public final TextView periodValidationMessage;

  @NonNull
  public final Button savePeriod;

  @NonNull
  public final ExpandableDatePicker startDatePicker;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Private, so bind is the only route to an instance, and a binding exists only after all twelve
   * lookups have succeeded.
   */
  private FragmentAddPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull ExpandableDatePicker endDatePicker, @NonNull View ongoingPeriodDivider,
      @NonNull SwitchMaterial ongoingPeriodSwitch, @NonNull TextView ongoingPeriodText,
      @NonNull TextView periodDatesCaption, @NonNull ConstraintLayout periodDatesContainer,
      @NonNull TextView periodValidationMessage, @NonNull Button savePeriod,
      @NonNull ExpandableDatePicker startDatePicker, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.endDatePicker = endDatePicker;
    this.ongoingPeriodDivider = ongoingPeriodDivider;
    this.ongoingPeriodSwitch = ongoingPeriodSwitch;
    this.ongoingPeriodText = ongoingPeriodText;
    this.periodDatesCaption = periodDatesCaption;
    this.periodDatesContainer = periodDatesContainer;
    this.periodValidationMessage = periodValidationMessage;
    this.savePeriod = savePeriod;
    this.startDatePicker = startDatePicker;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns the new root rather than parent; parent, if
    // given, still supplies the root's layout parameters.
    View root = inflater.inflate(ResourceIds.layout.fragment_add_period, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPeriodBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block so its ID can be reported.
    int id;
    // Each found view is assigned before the next lookup, and id is overwritten before every
    // lookup, so on a break it names the failing view. For example, if the first ten views are
    // found but toolbar is not, id is toolbar's ID and toolbar_text is never looked up.
    missingId: {
      id = ResourceIds.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.id.end_date_picker;
      ExpandableDatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = ResourceIds.id.ongoing_period_divider;
      // Being typed as View, this lookup cannot fail on a type mismatch, only on a missing ID.
      View ongoingPeriodDivider = ViewBindings.findChildViewById(rootView, id);
      if (ongoingPeriodDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.ongoing_period_switch;
      SwitchMaterial ongoingPeriodSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ongoingPeriodSwitch == null) {
        break missingId;
      }

      id = ResourceIds.id.ongoing_period_text;
      TextView ongoingPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (ongoingPeriodText == null) {
        break missingId;
      }

      id = ResourceIds.id.period_dates_caption;
      TextView periodDatesCaption = ViewBindings.findChildViewById(rootView, id);
      if (periodDatesCaption == null) {
        break missingId;
      }

      id = ResourceIds.id.period_dates_container;
      ConstraintLayout periodDatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodDatesContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.period_validation_message;
      TextView periodValidationMessage = ViewBindings.findChildViewById(rootView, id);
      if (periodValidationMessage == null) {
        break missingId;
      }

      id = ResourceIds.id.save_period;
      Button savePeriod = ViewBindings.findChildViewById(rootView, id);
      if (savePeriod == null) {
        break missingId;
      }

      id = ResourceIds.id.start_date_picker;
      ExpandableDatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentAddPeriodBinding((ConstraintLayout) rootView, cancelButton, endDatePicker,
          ongoingPeriodDivider, ongoingPeriodSwitch, ongoingPeriodText, periodDatesCaption,
          periodDatesContainer, periodValidationMessage, savePeriod, startDatePicker, toolbar,
          toolbarText);
    }
    // Only reachable through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
