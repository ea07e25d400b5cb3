/*
 * Binds item_offer_feature_info, whose CardView root holds one ImageView. bind looks up that image
 * by id and either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemOfferFeatureInfoBinding implements ViewBinding {
  /**
   * The root type is CardView, so the cast in bind fails with ClassCastException for any other
   * root.
   */
  private final CardView rootView;

  public final ImageView image;

  private ItemOfferFeatureInfoBinding(CardView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemOfferFeatureInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOfferFeatureInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root and needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.layout.item_offer_feature_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOfferFeatureInfoBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      id = ResourceIds.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // With one child lookup, this return is reached exactly when image was found; the only way
      // past the block is the break above.
      return new ItemOfferFeatureInfoBinding((CardView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
