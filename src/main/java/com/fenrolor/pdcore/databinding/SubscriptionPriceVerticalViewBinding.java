/*
 * Gives typed access to the four children of the vertical price layout: description, price, title
 * and a progress bar. inflate builds the tree and hands it to bind, which either finds every child
 * or throws naming the first missing one. SubscriptionPricePlansViewBinding uses bind on its two
 * vertical price sub-trees, so the ids listed here must exist inside each of those sub-trees.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SubscriptionPriceVerticalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceDescriptionTextViewVertical;

  @NonNull
  public final TextView priceTextViewVertical;

  @NonNull
  public final TextView priceTitleVertical;

  /**
   * Required like the text views: a tree lacking progress_vertical cannot be bound, even if all
   * three texts are present.
   */
  @NonNull
  public final ProgressBar progressVertical;

  private SubscriptionPriceVerticalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceDescriptionTextViewVertical,
      @NonNull TextView priceTextViewVertical, @NonNull TextView priceTitleVertical,
      @NonNull ProgressBar progressVertical) {
    this.rootView = rootView;
    this.priceDescriptionTextViewVertical = priceDescriptionTextViewVertical;
    this.priceTextViewVertical = priceTextViewVertical;
    this.priceTitleVertical = priceTitleVertical;
    this.progressVertical = progressVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPriceVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned root is the inflated view and not the parent. A
   * caller asking to attach must pass a non-null parent, because addView is called on it.
   */
  @NonNull
  public static SubscriptionPriceVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.subscription_price_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPriceVerticalViewBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.price_description_text_view_vertical;
      TextView priceDescriptionTextViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (priceDescriptionTextViewVertical == null) {
        break missingId;
      }

      id = ResourceIds.id.price_text_view_vertical;
      TextView priceTextViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (priceTextViewVertical == null) {
        break missingId;
      }

      id = ResourceIds.id.price_title_vertical;
      TextView priceTitleVertical = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleVertical == null) {
        break missingId;
      }

      id = ResourceIds.id.progress_vertical;
      ProgressBar progressVertical = ViewBindings.findChildViewById(rootView, id);
      if (progressVertical == null) {
        break missingId;
      }

      // Only reached with all four children found. The root cast throws ClassCastException for any
      // other root type.
      return new SubscriptionPriceVerticalViewBinding((ConstraintLayout) rootView,
          priceDescriptionTextViewVertical, priceTextViewVertical, priceTitleVertical,
          progressVertical);
    }
    // Turns the recorded id into its resource name for the message. This is reached only through a
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
