/*
 * Binds the health goal layout, exposing an OptionPicker, a ScrollView and a header text view from
 * a ConstraintLayout root. Inflation goes through inflate into bind, which checks all three views
 * and builds an immutable holder only when each one is present.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentHealthGoalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final OptionPicker opHealthGoal;

  /**
   * Typed as ScrollView, so bind fails with ClassCastException if the view with id sv_picker is
   * any other class.
   */
  public final ScrollView svPicker;

  public final TextView tvHeader;

  private FragmentHealthGoalBinding(ConstraintLayout rootView,
      OptionPicker opHealthGoal, ScrollView svPicker,
      TextView tvHeader) {
    this.rootView = rootView;
    this.opHealthGoal = opHealthGoal;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHealthGoalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only for layout params. Attaching, if asked, happens
   * afterwards through addView, so the root rather than the parent reaches bind.
   */
  public static FragmentHealthGoalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks op_health_goal, then sv_picker, then tv_header. The value left in id after a break is
   * the one passed to getResourceName for the message.
   */
  public static FragmentHealthGoalBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.op_health_goal;
      OptionPicker opHealthGoal = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opHealthGoal == null) {
        break missingId;
      }

      id = R.id.sv_picker;
      ScrollView svPicker = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svPicker == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentHealthGoalBinding((ConstraintLayout) rootView, opHealthGoal, svPicker,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
