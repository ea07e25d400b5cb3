/*
 * Binds item_measurement_log: date and value text views and a FrameLayout exposed as deleteButton,
 * all under a ConstraintLayout root. bind resolves them in the order date, delete_button, value,
 * so a view missing both date and value reports date in the thrown NullPointerException.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemMeasurementLogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView date;

  /**
   * Typed as FrameLayout; bind casts the view found under delete_button to that type, so any other
   * class there throws ClassCastException.
   */
  public final FrameLayout deleteButton;

  public final TextView value;

  private ItemMeasurementLogBinding(ConstraintLayout rootView, TextView date,
      FrameLayout deleteButton, TextView value) {
    this.rootView = rootView;
    this.date = date;
    this.deleteButton = deleteButton;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMeasurementLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMeasurementLogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true, the root is added
    // through addView, which throws NullPointerException on a null parent.
    View root = inflater.inflate(ResourceIds.layout.item_measurement_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMeasurementLogBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      id = ResourceIds.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ResourceIds.id.delete_button;
      FrameLayout deleteButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ResourceIds.id.value;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast to ConstraintLayout here.
      return new ItemMeasurementLogBinding((ConstraintLayout) rootView, date, deleteButton, value);
    }
    // id holds whichever of date, delete_button or value failed, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
