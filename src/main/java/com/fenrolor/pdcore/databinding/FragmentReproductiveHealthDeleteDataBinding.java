/*
 * Wraps the fragment_reproductive_health_delete_data layout, whose root is a ScrollView. It
 * exposes the delete button, icon, RecyclerView list, CardView selection container and two
 * captions. inflate produces the tree, and bind resolves six children by ID in a fixed order,
 * throwing a NullPointerException that names the first one that is absent. A binding therefore
 * exists only when all six views were found, and getRoot returns the ScrollView typed as such.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentReproductiveHealthDeleteDataBinding implements ViewBinding {
  /**
   * Its ScrollView type is what getRoot returns, narrowing the View return type of the interface.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CardView selectionContainer;

  @NonNull
  public final TextView subCaption;

  @NonNull
  public final TextView trackingCaption;

  private FragmentReproductiveHealthDeleteDataBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton deleteButton, @NonNull ImageView icon, @NonNull RecyclerView list,
      @NonNull CardView selectionContainer, @NonNull TextView subCaption,
      @NonNull TextView trackingCaption) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.icon = icon;
    this.list = list;
    this.selectionContainer = selectionContainer;
    this.subCaption = subCaption;
    this.trackingCaption = trackingCaption;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReproductiveHealthDeleteDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes get no parent params, and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReproductiveHealthDeleteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; the parent, when given, only shapes the root's
    // layout params.
    View root = inflater.inflate(ResourceIds.layout.fragment_reproductive_health_delete_data, parent, false);
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReproductiveHealthDeleteDataBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id first; a break leaves id at the view that failed, and the code
      // after the block turns it into a resource name.
      id = ResourceIds.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ResourceIds.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.id.list;
      // Only presence is checked here; the binding gives the list no adapter or layout manager.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.id.selection_container;
      CardView selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.sub_caption;
      TextView subCaption = ViewBindings.findChildViewById(rootView, id);
      if (subCaption == null) {
        break missingId;
      }

      id = ResourceIds.id.tracking_caption;
      TextView trackingCaption = ViewBindings.findChildViewById(rootView, id);
      if (trackingCaption == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentReproductiveHealthDeleteDataBinding((ScrollView) rootView, deleteButton,
          icon, list, selectionContainer, subCaption, trackingCaption);
    }
    // If icon is the first absent child, the message ends with that ID's package:id/icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
