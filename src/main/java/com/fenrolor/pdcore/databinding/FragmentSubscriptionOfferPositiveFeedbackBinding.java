/*
 * Holds typed, non-null references to the root ConstraintLayout and nine views of the
 * fragment_subscription_offer_positive_feedback layout. A caller obtains an instance from one of
 * the inflate overloads or from bind on an existing tree. Either path ends in bind, which checks
 * every id and only then constructs the object. After that the fields are read directly and
 * getRoot supplies the root.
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

import com.fenrolor.pdcore.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/** Generated view binding for [FragmentSubscriptionOfferPositiveFeedbackBinding]. */
public final class FragmentSubscriptionOfferPositiveFeedbackBinding implements ViewBinding {
  /**
   * Set from bind's argument by cast, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceDescription;

  @NonNull
  public final ImageView priceDescriptionImgLeft;

  @NonNull
  public final ImageView priceDescriptionImgRight;

  /**
   * reducedPriceText and reducedPriceTextShadow are separate TextViews with separate ids, and bind
   * requires both.
   */
  @NonNull
  public final TextView reducedPriceText;

  @NonNull
  public final TextView reducedPriceTextShadow;

  @NonNull
  public final TextView title;

  @NonNull
  public static FragmentSubscriptionOfferPositiveFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferPositiveFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the value passed to bind is always the inflated
    // root, never the parent.
    View view = inflater.inflate(R.layout.fragment_subscription_offer_positive_feedback, parent,
        false);
    // When true, parent must be non-null or addView throws NullPointerException. The view is added
    // with the layout params the inflater derived from parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentSubscriptionOfferPositiveFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView description, @NonNull ImageView image,
      @NonNull TextView priceDescription, @NonNull ImageView priceDescriptionImgLeft,
      @NonNull ImageView priceDescriptionImgRight, @NonNull TextView reducedPriceText,
      @NonNull TextView reducedPriceTextShadow, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.description = description;
    this.image = image;
    this.priceDescription = priceDescription;
    this.priceDescriptionImgLeft = priceDescriptionImgLeft;
    this.priceDescriptionImgRight = priceDescriptionImgRight;
    this.reducedPriceText = reducedPriceText;
    this.reducedPriceTextShadow = reducedPriceTextShadow;
    this.title = title;
  }

  @NonNull
  public static FragmentSubscriptionOfferPositiveFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it holds exactly the id that returned null.
    int id;
    // The block has only two exits: the return at its end when all nine views exist, or a break on
    // the first null, which falls through to the throw.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price_description;
      TextView priceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.price_description_img_left;
      ImageView priceDescriptionImgLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (priceDescriptionImgLeft == null) {
        break missingId;
      }

      id = R.id.price_description_img_right;
      ImageView priceDescriptionImgRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (priceDescriptionImgRight == null) {
        break missingId;
      }

      id = R.id.reduced_price_text;
      TextView reducedPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reducedPriceText == null) {
        break missingId;
      }

      id = R.id.reduced_price_text_shadow;
      TextView reducedPriceTextShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reducedPriceTextShadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine locals are non-null here, which the constructor's NonNull parameters rely on.
      return new FragmentSubscriptionOfferPositiveFeedbackBinding((ConstraintLayout) rootView,
          closeIcon, description, image, priceDescription, priceDescriptionImgLeft,
          priceDescriptionImgRight, reducedPriceText, reducedPriceTextShadow, title);
    }
    // Example: if only title is absent, the first eight lookups succeed and id is R.id.title. The
    // exception text is then the prefix followed by the resource name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
