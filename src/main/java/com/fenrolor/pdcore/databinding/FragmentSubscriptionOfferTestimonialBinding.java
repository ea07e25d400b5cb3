/*
 * Inflates or wraps a ConstraintLayout-rooted layout and exposes its close icon, a RecyclerView
 * and a PageIndicatorView as final, non-null fields. Both inflate overloads pass the root to bind,
 * which looks up the three ids in order. It either returns a complete instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrolor.pdcore.ResourceIds;
import com.fenrolor.pdcore.features.subscription.PageIndicatorView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionOfferTestimonialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Only the reference is stored here. This class sets no adapter or layout manager on the list,
   * so the caller has to supply them.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Custom indicator view from the subscription feature package; a view of another class under
   * page_indicator makes bind throw a ClassCastException.
   */
  @NonNull
  public final PageIndicatorView pageIndicator;

  private FragmentSubscriptionOfferTestimonialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView list,
      @NonNull PageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.list = list;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOfferTestimonialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferTestimonialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_subscription_offer_testimonial, parent, false);
    // A null parent with attachToParent true throws here. Because attaching comes before bind, a
    // bind failure leaves the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionOfferTestimonialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // close_icon is the same id constant the other layouts use, so the lookup tells views apart
      // only within this root's subtree.
      id = ResourceIds.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.id.page_indicator;
      PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast throws a ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentSubscriptionOfferTestimonialBinding((ConstraintLayout) rootView,
          closeIcon, list, pageIndicator);
    }
    // id holds the id that failed; getResourceName gives its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
