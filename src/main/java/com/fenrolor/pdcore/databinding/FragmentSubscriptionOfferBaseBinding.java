/*
 * Wraps the fragment_subscription_offer_base layout, a ConstraintLayout holding the
 * bottom_background_shadow ImageView and a SubscriptionPricePlansView. inflate builds the tree and
 * passes it to bind. bind finds both children by ID and throws, naming the first absent one,
 * before any binding exists. The binding holds references only and configures neither view.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;
import com.fenrolor.pdcore.features.subscription.SubscriptionPricePlansView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionOfferBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBackgroundShadow;

  @NonNull
  public final SubscriptionPricePlansView subscriptionPlansView;

  private FragmentSubscriptionOfferBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBackgroundShadow,
      @NonNull SubscriptionPricePlansView subscriptionPlansView) {
    this.rootView = rootView;
    this.bottomBackgroundShadow = bottomBackgroundShadow;
    this.subscriptionPlansView = subscriptionPlansView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOfferBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params. Attaching follows
    // only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_subscription_offer_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionOfferBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the ID that failed; when
      // bottom_background_shadow is absent, subscription_plans_view is never looked up.
      id = ResourceIds.id.bottom_background_shadow;
      ImageView bottomBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundShadow == null) {
        break missingId;
      }

      id = ResourceIds.id.subscription_plans_view;
      // Assignment casts the result; a different view class under this ID throws
      // ClassCastException rather than breaking out.
      SubscriptionPricePlansView subscriptionPlansView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlansView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a ConstraintLayout.
      return new FragmentSubscriptionOfferBaseBinding((ConstraintLayout) rootView,
          bottomBackgroundShadow, subscriptionPlansView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
