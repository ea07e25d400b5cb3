/*
 * Inflates or wraps a view tree whose root is a ConstraintLayout and holds typed, non-null
 * references to nine views inside it, one of them a SegmentedProgressBar. Both inflate overloads
 * end in bind, which looks up each view by resource id in a fixed order. It builds an instance
 * only after every lookup has succeeded. A missing view ends the lookups at once and becomes a
 * NullPointerException naming that id, so a caller gets either a fully populated object or
 * nothing. All fields are final and set only by the private constructor, so the references never
 * change once bind returns.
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

import com.fenrolor.pdcore.ResourceIds;
import com.fenrolor.pdcore.features.subscription.SegmentedProgressBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionOfferStoryLikeListBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the given root to that class;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView descriptionTop;

  /**
   * Custom view from the subscription feature package. A view of another class under
   * segmented_progress_bar makes bind throw a ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final SegmentedProgressBar segmentedProgressBar;

  @NonNull
  public final TextView subtitleMiddle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleMiddle;

  @NonNull
  public final TextView titleMiddleShadow;

  /**
   * Only bind calls this, after every view has been found. Several arguments share the type
   * TextView, so a mismatch between this parameter order and the argument order in bind would
   * still compile and would put views in the wrong fields.
   */
  private FragmentSubscriptionOfferStoryLikeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView closeIcon,
      @NonNull ImageView contentImage, @NonNull TextView descriptionTop,
      @NonNull SegmentedProgressBar segmentedProgressBar, @NonNull TextView subtitleMiddle,
      @NonNull TextView title, @NonNull TextView titleMiddle, @NonNull TextView titleMiddleShadow) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeIcon = closeIcon;
    this.contentImage = contentImage;
    this.descriptionTop = descriptionTop;
    this.segmentedProgressBar = segmentedProgressBar;
    this.subtitleMiddle = subtitleMiddle;
    this.title = title;
    this.titleMiddle = titleMiddle;
    this.titleMiddleShadow = titleMiddleShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOfferStoryLikeListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is left unattached and gets no layout parameters
    // generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferStoryLikeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's own root rather than
    // the parent. The parent is still used to build matching layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(ResourceIds.layout.fragment_subscription_offer_story_like_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws, the inflated root stays added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionOfferStoryLikeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // ViewBindings.findChildViewById searches the root's children rather than the root, so an id
    // set on the root view itself is not found. The lookup order decides which id is reported: if
    // both background_image and close_icon were absent, only background_image would appear in the
    // message.
    missingId: {
      id = ResourceIds.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.content_image;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = ResourceIds.id.description_top;
      TextView descriptionTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTop == null) {
        break missingId;
      }

      id = ResourceIds.id.segmented_progress_bar;
      SegmentedProgressBar segmentedProgressBar = (SegmentedProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (segmentedProgressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitle_middle;
      TextView subtitleMiddle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleMiddle == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.id.title_middle;
      TextView titleMiddle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMiddle == null) {
        break missingId;
      }

      id = ResourceIds.id.title_middle_shadow;
      TextView titleMiddleShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMiddleShadow == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new FragmentSubscriptionOfferStoryLikeListBinding((ConstraintLayout) rootView,
          backgroundImage, closeIcon, contentImage, descriptionTop, segmentedProgressBar,
          subtitleMiddle, title, titleMiddle, titleMiddleShadow);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it back
    // into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
