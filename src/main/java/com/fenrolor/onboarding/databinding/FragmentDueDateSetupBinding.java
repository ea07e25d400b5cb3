/*
 * Binds the due-date setup layout. inflate builds the view tree, and bind resolves seven children
 * by id: a next button, a date picker, an embryo-age label, an inner ConstraintLayout, two radio
 * buttons and the header, throwing if any is absent. Two ConstraintLayouts are involved: rootView
 * is the top of the tree, returned by getRoot, while layoutEmbryoAge is a separate nested
 * container found by id.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.DatePicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentDueDateSetupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnNext;

  public final DatePicker datePicker;

  public final TextView labelEmbryoAge;

  public final ConstraintLayout layoutEmbryoAge;

  public final RadioButton rbEmbryoAgeLeft;

  public final RadioButton rbEmbryoAgeRight;

  public final TextView tvHeader;

  public static FragmentDueDateSetupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent for layout parameters but never attaches. When attachToParent is
   * true the root is added here, so parent must then be non-null.
   */
  public static FragmentDueDateSetupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_due_date_setup, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentDueDateSetupBinding(ConstraintLayout rootView, Button btnNext,
      DatePicker datePicker, TextView labelEmbryoAge,
      ConstraintLayout layoutEmbryoAge, RadioButton rbEmbryoAgeLeft,
      RadioButton rbEmbryoAgeRight, TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.datePicker = datePicker;
    this.labelEmbryoAge = labelEmbryoAge;
    this.layoutEmbryoAge = layoutEmbryoAge;
    this.rbEmbryoAgeLeft = rbEmbryoAgeLeft;
    this.rbEmbryoAgeRight = rbEmbryoAgeRight;
    this.tvHeader = tvHeader;
  }

  /**
   * Seven lookups run in a row, each setting id first, and a null from any breaks to the throw
   * with id on that view. For a layout that lacks layout_embryo_age, the first three lookups
   * succeed and the fourth breaks, so the message names layout_embryo_age.
   */
  public static FragmentDueDateSetupBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.date_picker;
      DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = AppResources.id.label_embryo_age;
      TextView labelEmbryoAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEmbryoAge == null) {
        break missingId;
      }

      id = AppResources.id.layout_embryo_age;
      // A view with this id that is not a ConstraintLayout fails this cast with ClassCastException
      // rather than reaching the null check.
      ConstraintLayout layoutEmbryoAge = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmbryoAge == null) {
        break missingId;
      }

      id = AppResources.id.rb_embryo_age_left;
      RadioButton rbEmbryoAgeLeft = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbEmbryoAgeLeft == null) {
        break missingId;
      }

      id = AppResources.id.rb_embryo_age_right;
      RadioButton rbEmbryoAgeRight = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbEmbryoAgeRight == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Runs only after all seven views were found; the root cast needs the inflated top element
      // to be a ConstraintLayout as well.
      return new FragmentDueDateSetupBinding((ConstraintLayout) rootView, btnNext, datePicker,
          labelEmbryoAge, layoutEmbryoAge, rbEmbryoAgeLeft, rbEmbryoAgeRight, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
