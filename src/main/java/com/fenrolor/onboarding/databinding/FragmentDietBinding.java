/*
 * Binds the diet layout, which has no button. inflate builds the tree, and bind resolves the
 * option picker, scroll view and header by id, throwing if any is missing.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentDietBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final OptionPicker opDiet;

  public final ScrollView svPicker;

  public final TextView tvHeader;

  public static FragmentDietBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only for layout parameters. Attaching happens through addView
   * and needs a non-null parent when attachToParent is true.
   */
  public static FragmentDietBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_diet, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentDietBinding(ConstraintLayout rootView, OptionPicker opDiet,
      ScrollView svPicker, TextView tvHeader) {
    this.rootView = rootView;
    this.opDiet = opDiet;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  /**
   * There are three lookups, each preceded by assigning id, and a null breaks out with id still on
   * that view. The throw after the block therefore names it: a layout lacking sv_picker reports
   * sv_picker even though op_diet was found.
   */
  public static FragmentDietBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.op_diet;
      OptionPicker opDiet = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opDiet == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new FragmentDietBinding((ConstraintLayout) rootView, opDiet, svPicker, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
