/*
 * Binds the views of another onboarding layout into one object: a next button, an option picker, a
 * scroll view and a header. Either inflate method inflates the layout resource and calls bind.
 * bind returns a binding only when all four required children are found under the root, and
 * otherwise throws an exception naming the missing id.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

public final class FragmentOtherGoalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final OptionPicker opOtherGoals;

  @NonNull
  public final ScrollView svPicker;

  @NonNull
  public final TextView tvHeader;

  /**
   * Reached only from bind, so each field is non-null as its annotation states.
   */
  private FragmentOtherGoalsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull OptionPicker opOtherGoals, @NonNull ScrollView svPicker,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.opOtherGoals = opOtherGoals;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so bind always gets the inflated root itself; the optional
    // attach step follows and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_other_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherGoalsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order and stop at the first miss; the labeled break skips the return.
    missingId: {
      id = AppResources.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.op_other_goals;
      OptionPicker opOtherGoals = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opOtherGoals == null) {
        break missingId;
      }

      id = AppResources.id.sv_picker;
      ScrollView svPicker = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svPicker == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOtherGoalsBinding((ConstraintLayout) rootView, btnNext, opOtherGoals,
          svPicker, tvHeader);
    }
    // getResourceName turns the saved int id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
