/*
 * Gives typed access to the views of the subscription price plans layout, so callers can reach
 * them without their own id lookups. Either inflate overload builds the view tree and passes it to
 * bind, or a caller passes an existing tree to bind directly. bind resolves every required child
 * and wraps the four price sub-trees in SubscriptionPriceViewBinding or
 * SubscriptionPriceVerticalViewBinding. It either returns a fully populated binding or throws, so
 * every public field is set once an instance exists. The layout holds two sets of price widgets:
 * one under plain field names and one under vertical-prefixed names, each with its own container,
 * discount and free-trial text and monthly and yearly views.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SubscriptionPricePlansViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView freeTrialDescription;

  @NonNull
  public final TextView freeTrialTextView;

  @NonNull
  public final TextView goPremiumTitle;

  @NonNull
  public final Guideline guidelineVertical50;

  @NonNull
  public final ConstraintLayout horizontalSubscriptionPriceContainer;

  @NonNull
  public final Button purchaseButton;

  /**
   * Holds a nested binding rather than a raw view, so the price title, price text, description and
   * progress bar of this sub-tree are reached through its fields.
   */
  @NonNull
  public final SubscriptionPriceViewBinding subscriptionMonthlyView;

  @NonNull
  public final ConstraintLayout subscriptionPriceContainer;

  @NonNull
  public final SubscriptionPriceViewBinding subscriptionYearlyView;

  @NonNull
  public final TextView verticalDiscountTextView;

  @NonNull
  public final TextView verticalFreeTrialTextView;

  /**
   * Uses the vertical binding class, whose fields carry the Vertical suffix, unlike the two
   * horizontal price views above.
   */
  @NonNull
  public final SubscriptionPriceVerticalViewBinding verticalSubscriptionMonthlyView;

  @NonNull
  public final ConstraintLayout verticalSubscriptionPriceContainer;

  @NonNull
  public final SubscriptionPriceVerticalViewBinding verticalSubscriptionYearlyView;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private SubscriptionPricePlansViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountTextView, @NonNull TextView freeTrialDescription,
      @NonNull TextView freeTrialTextView, @NonNull TextView goPremiumTitle,
      @NonNull Guideline guidelineVertical50,
      @NonNull ConstraintLayout horizontalSubscriptionPriceContainer,
      @NonNull Button purchaseButton,
      @NonNull SubscriptionPriceViewBinding subscriptionMonthlyView,
      @NonNull ConstraintLayout subscriptionPriceContainer,
      @NonNull SubscriptionPriceViewBinding subscriptionYearlyView,
      @NonNull TextView verticalDiscountTextView, @NonNull TextView verticalFreeTrialTextView,
      @NonNull SubscriptionPriceVerticalViewBinding verticalSubscriptionMonthlyView,
      @NonNull ConstraintLayout verticalSubscriptionPriceContainer,
      @NonNull SubscriptionPriceVerticalViewBinding verticalSubscriptionYearlyView) {
    this.rootView = rootView;
    this.discountTextView = discountTextView;
    this.freeTrialDescription = freeTrialDescription;
    this.freeTrialTextView = freeTrialTextView;
    this.goPremiumTitle = goPremiumTitle;
    this.guidelineVertical50 = guidelineVertical50;
    this.horizontalSubscriptionPriceContainer = horizontalSubscriptionPriceContainer;
    this.purchaseButton = purchaseButton;
    this.subscriptionMonthlyView = subscriptionMonthlyView;
    this.subscriptionPriceContainer = subscriptionPriceContainer;
    this.subscriptionYearlyView = subscriptionYearlyView;
    this.verticalDiscountTextView = verticalDiscountTextView;
    this.verticalFreeTrialTextView = verticalFreeTrialTextView;
    this.verticalSubscriptionMonthlyView = verticalSubscriptionMonthlyView;
    this.verticalSubscriptionPriceContainer = verticalSubscriptionPriceContainer;
    this.verticalSubscriptionYearlyView = verticalSubscriptionYearlyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPricePlansViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPricePlansViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params for
    // the root without attaching it. With true, inflate would return the parent, and bind would
    // then look at the wrong tree. Attaching is done by hand below, and a true attachToParent
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.subscription_price_plans_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPricePlansViewBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.discount_text_view;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.free_trial_description;
      TextView freeTrialDescription = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.free_trial_text_view;
      TextView freeTrialTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.go_premium_title;
      TextView goPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline_vertical_50;
      Guideline guidelineVertical50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical50 == null) {
        break missingId;
      }

      id = ResourceIds.id.horizontal_subscription_price_container;
      ConstraintLayout horizontalSubscriptionPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSubscriptionPriceContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.purchase_button;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = ResourceIds.id.subscription_monthly_view;
      // Found as a plain View because its children are checked by
      // SubscriptionPriceViewBinding.bind. If one of those children is missing, that call throws
      // its own NullPointerException naming it, and the throw at the end of this method is never
      // reached.
      View subscriptionMonthlyView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMonthlyView == null) {
        break missingId;
      }
      SubscriptionPriceViewBinding binding_subscriptionMonthlyView = SubscriptionPriceViewBinding.bind(subscriptionMonthlyView);

      id = ResourceIds.id.subscription_price_container;
      ConstraintLayout subscriptionPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.subscription_yearly_view;
      View subscriptionYearlyView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionYearlyView == null) {
        break missingId;
      }
      SubscriptionPriceViewBinding binding_subscriptionYearlyView = SubscriptionPriceViewBinding.bind(subscriptionYearlyView);

      id = ResourceIds.id.vertical_discount_text_view;
      TextView verticalDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (verticalDiscountTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.vertical_free_trial_text_view;
      TextView verticalFreeTrialTextView = ViewBindings.findChildViewById(rootView, id);
      if (verticalFreeTrialTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.vertical_subscription_monthly_view;
      // Same pattern as the monthly view, but the vertical binding checks differently named
      // children, so each sub-tree must match the class that binds it.
      View verticalSubscriptionMonthlyView = ViewBindings.findChildViewById(rootView, id);
      if (verticalSubscriptionMonthlyView == null) {
        break missingId;
      }
      SubscriptionPriceVerticalViewBinding binding_verticalSubscriptionMonthlyView = SubscriptionPriceVerticalViewBinding.bind(verticalSubscriptionMonthlyView);

      id = ResourceIds.id.vertical_subscription_price_container;
      ConstraintLayout verticalSubscriptionPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalSubscriptionPriceContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.vertical_subscription_yearly_view;
      View verticalSubscriptionYearlyView = ViewBindings.findChildViewById(rootView, id);
      if (verticalSubscriptionYearlyView == null) {
        break missingId;
      }
      SubscriptionPriceVerticalViewBinding binding_verticalSubscriptionYearlyView = SubscriptionPriceVerticalViewBinding.bind(verticalSubscriptionYearlyView);

      // Reached only when all fifteen lookups succeeded. The cast still throws ClassCastException
      // if the root itself is not a ConstraintLayout.
      return new SubscriptionPricePlansViewBinding((ConstraintLayout) rootView, discountTextView,
          freeTrialDescription, freeTrialTextView, goPremiumTitle, guidelineVertical50,
          horizontalSubscriptionPriceContainer, purchaseButton, binding_subscriptionMonthlyView,
          subscriptionPriceContainer, binding_subscriptionYearlyView, verticalDiscountTextView,
          verticalFreeTrialTextView, binding_verticalSubscriptionMonthlyView,
          verticalSubscriptionPriceContainer, binding_verticalSubscriptionYearlyView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message shows a readable id. An id the resources cannot resolve makes that call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
