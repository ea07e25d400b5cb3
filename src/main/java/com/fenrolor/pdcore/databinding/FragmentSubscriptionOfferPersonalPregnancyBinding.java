/*
 * Holds typed, non-null references to the root ConstraintLayout and ten views of the
 * fragment_subscription_offer_personal_pregnancy layout. These include a nested contentContainer
 * and paired left and right price-description images. Inflation and binding are split: the inflate
 * overloads only produce a view tree, and bind turns any tree carrying those ids into an instance,
 * failing fast with the first absent id. Each public field is final and assigned once by the
 * private constructor, which only bind calls.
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

/** Generated view binding for [FragmentSubscriptionOfferPersonalPregnancyBinding]. */
public final class FragmentSubscriptionOfferPersonalPregnancyBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout. getRoot returns this reference, not
   * contentContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceDescription;

  /**
   * priceDescriptionImgLeft and priceDescriptionImgRight are bound from separate ids and looked up
   * in that order. A layout missing both reports only the left one.
   */
  @NonNull
  public final ImageView priceDescriptionImgLeft;

  @NonNull
  public final ImageView priceDescriptionImgRight;

  @NonNull
  public final TextView specialPriceText;

  @NonNull
  public final TextView specialPriceTextShadow;

  @NonNull
  public final TextView title;

  @NonNull
  public static FragmentSubscriptionOfferPersonalPregnancyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates an unattached tree whose root has no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferPersonalPregnancyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false even when attachToParent is true. Attaching inside the
    // inflater would return the parent rather than the inflated root, which bind needs.
    View view = inflater.inflate(R.layout.fragment_subscription_offer_personal_pregnancy, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentSubscriptionOfferPersonalPregnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView priceDescription,
      @NonNull ImageView priceDescriptionImgLeft, @NonNull ImageView priceDescriptionImgRight,
      @NonNull TextView specialPriceText, @NonNull TextView specialPriceTextShadow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.image = image;
    this.priceDescription = priceDescription;
    this.priceDescriptionImgLeft = priceDescriptionImgLeft;
    this.priceDescriptionImgRight = priceDescriptionImgRight;
    this.specialPriceText = specialPriceText;
    this.specialPriceTextShadow = specialPriceTextShadow;
    this.title = title;
  }

  @NonNull
  public static FragmentSubscriptionOfferPersonalPregnancyBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value is still readable after a break.
    int id;
    // Ten lookups run in the order of the constructor parameters. The first null one breaks out,
    // so later ids are not checked and only one missing view is ever reported per call.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.special_price_text;
      TextView specialPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialPriceText == null) {
        break missingId;
      }

      id = R.id.special_price_text_shadow;
      TextView specialPriceTextShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialPriceTextShadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FragmentSubscriptionOfferPersonalPregnancyBinding((ConstraintLayout) rootView,
          closeIcon, contentContainer, description, image, priceDescription,
          priceDescriptionImgLeft, priceDescriptionImgRight, specialPriceText,
          specialPriceTextShadow, title);
    }
    // Example: for a tree whose price_description_img_right view is absent, id equals
    // R.id.price_description_img_right. getResourceName turns it into the
    // package:id/price_description_img_right name, which follows the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
