/*
 * Binds the pregnancy set-up layout to typed fields: a bottom sheet container, a get-started
 * button, a separator view and five text views. The inflate methods create the view tree and call
 * bind, which finds all eight children in a fixed order. bind returns the binding only if every
 * one is present; otherwise it throws with the resource name of the first one missing.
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

import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

public final class FragmentPregnancySetUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under the root, separate from rootView, which is the layout's top
   * view.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final TextView labelDueDate;

  /**
   * Typed as a plain View, so bind needs no cast for it and any view class with this id is
   * accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvPregnancyDuration;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentPregnancySetUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull Button btnGetStarted,
      @NonNull TextView labelDueDate, @NonNull View separator, @NonNull TextView tvDueDate,
      @NonNull TextView tvPregnancyDuration, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnGetStarted = btnGetStarted;
    this.labelDueDate = labelDueDate;
    this.separator = separator;
    this.tvDueDate = tvDueDate;
    this.tvPregnancyDuration = tvPregnancyDuration;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws at the addView call.
   */
  @NonNull
  public static FragmentPregnancySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_pregnancy_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancySetUpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block gives all eight lookups one failure exit: a null breaks out with id still
    // set to the missing view.
    missingId: {
      id = AppResources.id.bottom_sheet;
      ConstraintLayout bottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = AppResources.id.btn_get_started;
      Button btnGetStarted = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = AppResources.id.label_due_date;
      TextView labelDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDueDate == null) {
        break missingId;
      }

      id = AppResources.id.separator;
      // No cast here, matching the View type of the separator field.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = AppResources.id.tv_due_date;
      TextView tvDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = AppResources.id.tv_pregnancy_duration;
      TextView tvPregnancyDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyDuration == null) {
        break missingId;
      }

      id = AppResources.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentPregnancySetUpBinding((ConstraintLayout) rootView, bottomSheet,
          btnGetStarted, labelDueDate, separator, tvDueDate, tvPregnancyDuration, tvSubtitle,
          tvTitle);
    }
    // For example, if bottom_sheet and btn_get_started are found but label_due_date is not, this
    // looks up label_due_date's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the missing view's name, thrown before any
    // binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
