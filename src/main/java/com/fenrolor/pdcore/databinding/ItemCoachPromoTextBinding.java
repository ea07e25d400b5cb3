/*
 * Binds item_coach_promo_text: title and description text views inside a ConstraintLayout root
 * that doubles as textContainer. bind finds description, takes the root as the container, then
 * finds title. The first missing id aborts the bind with a NullPointerException naming it.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemCoachPromoTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView description;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  public final ConstraintLayout textContainer;

  public final TextView title;

  private ItemCoachPromoTextBinding(ConstraintLayout rootView,
      TextView description, ConstraintLayout textContainer,
      TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCoachPromoTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCoachPromoTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_coach_promo_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCoachPromoTextBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root of the wrong type fails with
      // ClassCastException after description is found but before title is searched for.
      ConstraintLayout textContainer = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCoachPromoTextBinding((ConstraintLayout) rootView, description, textContainer,
          title);
    }
    // Reached only after a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
