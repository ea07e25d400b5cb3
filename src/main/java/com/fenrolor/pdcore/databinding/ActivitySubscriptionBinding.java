/*
 * Binds the activity_subscription layout to typed references: its root ConstraintLayout plus four
 * children, among them a ComposeView and a SubscriptionPricePlansView. Either inflate overload
 * builds the tree and hands it to bind. bind looks up each child once and returns a complete
 * binding, or throws naming the missing ID.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fenrolor.pdcore.ResourceIds;
import com.fenrolor.pdcore.features.subscription.SubscriptionPricePlansView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; holds the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBackgroundShadow;

  @NonNull
  public final FragmentContainerView navHostSubscription;

  @NonNull
  public final ComposeView sequenceView;

  @NonNull
  public final SubscriptionPricePlansView subscriptionPlansView;

  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBackgroundShadow, @NonNull FragmentContainerView navHostSubscription,
      @NonNull ComposeView sequenceView, @NonNull SubscriptionPricePlansView subscriptionPlansView) {
    this.rootView = rootView;
    this.bottomBackgroundShadow = bottomBackgroundShadow;
    this.navHostSubscription = navHostSubscription;
    this.sequenceView = sequenceView;
    this.subscriptionPlansView = subscriptionPlansView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot where it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the returned root is the inflated view rather than
    // parent; parent is still used for the root's layout parameters.
    View root = inflater.inflate(ResourceIds.layout.activity_subscription, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block so its ID can be reported.
    int id;
    // The first null lookup ends the block with id still set to that view's ID. For example, if
    // nav_host_subscription is absent, the two remaining lookups never run and the error names
    // nav_host_subscription.
    missingId: {
      id = ResourceIds.id.bottom_background_shadow;
      ImageView bottomBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundShadow == null) {
        break missingId;
      }

      id = ResourceIds.id.nav_host_subscription;
      FragmentContainerView navHostSubscription = ViewBindings.findChildViewById(rootView, id);
      if (navHostSubscription == null) {
        break missingId;
      }

      id = ResourceIds.id.sequence_view;
      ComposeView sequenceView = ViewBindings.findChildViewById(rootView, id);
      if (sequenceView == null) {
        break missingId;
      }

      id = ResourceIds.id.subscription_plans_view;
      // findChildViewById is generic, so its result goes straight into the custom type; a view of
      // another type carrying this ID fails with ClassCastException at this assignment.
      SubscriptionPricePlansView subscriptionPlansView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlansView == null) {
        break missingId;
      }

      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, bottomBackgroundShadow,
          navHostSubscription, sequenceView, subscriptionPlansView);
    }
    // Reached only through a break, so id is the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
