/*
 * Holds typed, non-null references to the root ConstraintLayout and six child views of the
 * fragment_subscription_offer_discounted layout. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves every child by id before it calls the private constructor, so an
 * instance never exists with a view missing. Callers either inflate here or hand an
 * already-inflated root to bind, then read the public fields or getRoot.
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

/** Generated view binding for [FragmentSubscriptionOfferDiscountedBinding]. */
public final class FragmentSubscriptionOfferDiscountedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to ConstraintLayout, and that
   * cast throws ClassCastException if the layout root is any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView discountedHeader;

  @NonNull
  public final TextView discountedPercentageText;

  @NonNull
  public final TextView discountedPercentageTextShadow;

  @NonNull
  public final TextView discountedSubtitle;

  @NonNull
  public final TextView discountedTitle;

  @NonNull
  public static FragmentSubscriptionOfferDiscountedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so its layout_
    // attributes only apply once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferDiscountedBinding inflate(@NonNull LayoutInflater
      inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_subscription_offer_discounted, parent, false);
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

  private FragmentSubscriptionOfferDiscountedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView discountedHeader,
      @NonNull TextView discountedPercentageText,
      @NonNull TextView discountedPercentageTextShadow, @NonNull TextView discountedSubtitle,
      @NonNull TextView discountedTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.discountedHeader = discountedHeader;
    this.discountedPercentageText = discountedPercentageText;
    this.discountedPercentageTextShadow = discountedPercentageTextShadow;
    this.discountedSubtitle = discountedSubtitle;
    this.discountedTitle = discountedTitle;
  }

  @NonNull
  public static FragmentSubscriptionOfferDiscountedBinding bind(@NonNull View rootView) {
    // Tracks the id tried at each step, so after a break it names the first view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, landing on the
    // exception. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.discounted_header;
      TextView discountedHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountedHeader == null) {
        break missingId;
      }

      id = R.id.discounted_percentage_text;
      TextView discountedPercentageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountedPercentageText == null) {
        break missingId;
      }

      id = R.id.discounted_percentage_text_shadow;
      TextView discountedPercentageTextShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountedPercentageTextShadow == null) {
        break missingId;
      }

      id = R.id.discounted_subtitle;
      TextView discountedSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountedSubtitle == null) {
        break missingId;
      }

      id = R.id.discounted_title;
      TextView discountedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountedTitle == null) {
        break missingId;
      }

      return new FragmentSubscriptionOfferDiscountedBinding((ConstraintLayout) rootView, closeIcon,
          discountedHeader, discountedPercentageText, discountedPercentageTextShadow,
          discountedSubtitle, discountedTitle);
    }
    // Example: if discounted_subtitle is absent, id is R.id.discounted_subtitle and
    // discounted_title is never looked up. The message then ends with the full name in
    // package:id/discounted_subtitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
