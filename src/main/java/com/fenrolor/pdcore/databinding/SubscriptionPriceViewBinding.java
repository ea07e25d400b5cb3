/*
 * Gives typed access to the description, price, title and progress views of the horizontal price
 * layout. inflate builds the tree and passes its root to bind, which looks up each child in order
 * and either returns a complete binding or throws. SubscriptionPricePlansViewBinding calls bind on
 * its monthly and yearly sub-trees, so both must contain these four ids.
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

public final class SubscriptionPriceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceDescriptionTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final ProgressBar progress;

  private SubscriptionPriceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceDescriptionTextView, @NonNull TextView priceTextView,
      @NonNull TextView priceTitle, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.priceDescriptionTextView = priceDescriptionTextView;
    this.priceTextView = priceTextView;
    this.priceTitle = priceTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching is a separate addView call,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static SubscriptionPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.subscription_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing child ends the search. For example, with price_description_text_view and
   * price_text_view present but price_title absent, id holds price_title's id and the progress
   * lookup is skipped. A child found with an unexpected type throws ClassCastException instead of
   * reaching the break.
   */
  @NonNull
  public static SubscriptionPriceViewBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.price_description_text_view;
      TextView priceDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceDescriptionTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast fails if the root is not a
      // ConstraintLayout.
      return new SubscriptionPriceViewBinding((ConstraintLayout) rootView, priceDescriptionTextView,
          priceTextView, priceTitle, progress);
    }
    // The message carries the resource name of the id that was being looked up when the block was
    // left.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
