/*
 * Binds item_coach_promo_control_and_description: a continue button and two text views inside a
 * ConstraintLayout root, which is also exposed as bottomControlsContainer. That container is not
 * searched for; it is the root itself. bind then finds continue_button, info_bottom and info_top
 * by id, and throws a NullPointerException naming the first one absent.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemCoachPromoControlAndDescriptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here, so this field and getRoot() return
   * one view.
   */
  public final ConstraintLayout bottomControlsContainer;

  public final MaterialButton continueButton;

  public final TextView infoBottom;

  public final TextView infoTop;

  private ItemCoachPromoControlAndDescriptionBinding(ConstraintLayout rootView,
      ConstraintLayout bottomControlsContainer, MaterialButton continueButton,
      TextView infoBottom, TextView infoTop) {
    this.rootView = rootView;
    this.bottomControlsContainer = bottomControlsContainer;
    this.continueButton = continueButton;
    this.infoBottom = infoBottom;
    this.infoTop = infoTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCoachPromoControlAndDescriptionBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCoachPromoControlAndDescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_coach_promo_control_and_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCoachPromoControlAndDescriptionBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      // The root is taken as this container with no lookup, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before any child is searched for.
      ConstraintLayout bottomControlsContainer = (ConstraintLayout) rootView;

      id = R.id.continue_button;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.info_bottom;
      TextView infoBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoBottom == null) {
        break missingId;
      }

      id = R.id.info_top;
      TextView infoTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTop == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both constructor arguments refer to
      // the same view.
      return new ItemCoachPromoControlAndDescriptionBinding((ConstraintLayout) rootView,
          bottomControlsContainer, continueButton, infoBottom, infoTop);
    }
    // id holds the last assigned id, the one whose lookup failed; its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
