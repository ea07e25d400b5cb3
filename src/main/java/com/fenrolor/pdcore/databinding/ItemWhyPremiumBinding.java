/*
 * Binds the "why premium" item layout and exposes a description TextView, an icon ImageView and a
 * title TextView over a root ConstraintLayout. Both inflate overloads delegate to bind, which
 * looks the children up in the order description, icon, title. bind builds the holder only when
 * all three are found. Otherwise it throws a NullPointerException naming the first missing ID,
 * which makes that lookup order the order of precedence in error reports.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.pdcore.ResourceIds;

public final class ItemWhyPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public static ItemWhyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the item root; bind depends on
    // receiving that root and casts it to ConstraintLayout.
    View root = inflater.inflate(ResourceIds.layout.item_why_premium, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemWhyPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDescription, @NonNull ImageView itemIcon, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static ItemWhyPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still set to the ID just searched. The code
    // after the block turns that ID into a resource name.
    missingId: {
      id = ResourceIds.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only after all three children were found. Argument order matches the constructor:
      // description, icon, title.
      return new ItemWhyPremiumBinding((ConstraintLayout) rootView, itemDescription, itemIcon,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
