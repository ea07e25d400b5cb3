/*
 * Binds item_data_delete_switch: a caption text view and a SwitchCompat inside a ConstraintLayout
 * root, which is also exposed as periodTrackingSwitchContainer. bind finds caption and then
 * item_switch, takes the root as the container, and builds the object. A missing child stops the
 * bind with a NullPointerException naming that id.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemDataDeleteSwitchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView caption;

  public final SwitchCompat itemSwitch;

  /**
   * Same view as rootView; bind assigns it without an id lookup.
   */
  public final ConstraintLayout periodTrackingSwitchContainer;

  private ItemDataDeleteSwitchBinding(ConstraintLayout rootView,
      TextView caption, SwitchCompat itemSwitch,
      ConstraintLayout periodTrackingSwitchContainer) {
    this.rootView = rootView;
    this.caption = caption;
    this.itemSwitch = itemSwitch;
    this.periodTrackingSwitchContainer = periodTrackingSwitchContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDataDeleteSwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDataDeleteSwitchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; a true attachToParent adds the root through
    // addView and so needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_data_delete_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDataDeleteSwitchBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      id = ResourceIds.id.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.id.item_switch;
      // A view found under item_switch that is not a SwitchCompat fails this cast with
      // ClassCastException, not the missing-view exception.
      SwitchCompat itemSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      // Runs only after both children are found, so a root of the wrong type is detected last, by
      // ClassCastException.
      ConstraintLayout periodTrackingSwitchContainer = (ConstraintLayout) rootView;

      return new ItemDataDeleteSwitchBinding((ConstraintLayout) rootView, caption, itemSwitch,
          periodTrackingSwitchContainer);
    }
    // id still holds the id of whichever lookup returned null, caption or item_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
