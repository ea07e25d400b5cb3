/*
 * Holds typed, non-null references to the root ConstraintLayout and nine views of the
 * fragment_subscription_offer_story_like layout, including a SegmentedProgressBar from the
 * subscription feature package. Either inflate overload builds the tree and passes it to bind.
 * bind finds each child by id in a fixed order and throws on the first one absent. Only a fully
 * resolved tree reaches the private constructor, so every public field is non-null for the life of
 * the object.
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
import com.fenrolor.pdcore.features.subscription.SegmentedProgressBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/** Generated view binding for [FragmentSubscriptionOfferStoryLikeBinding]. */
public final class FragmentSubscriptionOfferStoryLikeBinding implements ViewBinding {
  /**
   * Same object as bind's argument, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descriptionBottom;

  @NonNull
  public final TextView descriptionTop;

  /**
   * The cast in bind requires the segmented_progress_bar element to be this SegmentedProgressBar
   * class or a subclass. A view of another type with that id passes the null check but fails the
   * cast with ClassCastException.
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

  @NonNull
  public static FragmentSubscriptionOfferStoryLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferStoryLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, since that would return parent instead of the inflated
    // root that bind expects.
    View view = inflater.inflate(R.layout.fragment_subscription_offer_story_like, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. The view keeps the layout params generated from parent during
      // inflation.
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentSubscriptionOfferStoryLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView closeIcon,
      @NonNull TextView descriptionBottom, @NonNull TextView descriptionTop,
      @NonNull SegmentedProgressBar segmentedProgressBar, @NonNull TextView subtitleMiddle,
      @NonNull TextView title, @NonNull TextView titleMiddle,
      @NonNull TextView titleMiddleShadow) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeIcon = closeIcon;
    this.descriptionBottom = descriptionBottom;
    this.descriptionTop = descriptionTop;
    this.segmentedProgressBar = segmentedProgressBar;
    this.subtitleMiddle = subtitleMiddle;
    this.title = title;
    this.titleMiddle = titleMiddle;
    this.titleMiddleShadow = titleMiddleShadow;
  }

  @NonNull
  public static FragmentSubscriptionOfferStoryLikeBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the throw can report which lookup failed.
    int id;
    // Nine lookups run in constructor order. A null result breaks to the throw, and a full set
    // reaches the return.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description_bottom;
      TextView descriptionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottom == null) {
        break missingId;
      }

      id = R.id.description_top;
      TextView descriptionTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTop == null) {
        break missingId;
      }

      id = R.id.segmented_progress_bar;
      SegmentedProgressBar segmentedProgressBar = (SegmentedProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (segmentedProgressBar == null) {
        break missingId;
      }

      id = R.id.subtitle_middle;
      TextView subtitleMiddle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleMiddle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_middle;
      TextView titleMiddle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMiddle == null) {
        break missingId;
      }

      id = R.id.title_middle_shadow;
      TextView titleMiddleShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMiddleShadow == null) {
        break missingId;
      }

      return new FragmentSubscriptionOfferStoryLikeBinding((ConstraintLayout) rootView,
          backgroundImage, closeIcon, descriptionBottom, descriptionTop, segmentedProgressBar,
          subtitleMiddle, title, titleMiddle, titleMiddleShadow);
    }
    // Example: if title_middle_shadow is the only absent view, all eight earlier lookups succeed
    // and id ends as R.id.title_middle_shadow. The NullPointerException message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
