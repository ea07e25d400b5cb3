/*
 * Holds typed, non-null references to the root ConstraintLayout and eight views found under it in
 * the fragment_subscription_offer_features_info layout. Among them are a RecyclerView, a nested
 * ConstraintLayout and one view kept as a plain View. The inflate overloads create the tree and
 * delegate to bind, which must find every view before the private constructor runs. The public
 * fields are filled once and never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenrolor.pdcore.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/** Generated view binding for [FragmentSubscriptionOfferFeaturesInfoBinding]. */
public final class FragmentSubscriptionOfferFeaturesInfoBinding implements ViewBinding {
  /**
   * The layout root itself. contentContainer is a separate ConstraintLayout found inside it, not
   * this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionBottom;

  /**
   * Only the RecyclerView reference is bound here. Its adapter and layout manager are not set by
   * this class.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Typed as a plain View, so bind takes whatever view carries list_shadow without a cast.
   */
  @NonNull
  public final View listShadow;

  @NonNull
  public final TextView title;

  @NonNull
  public static FragmentSubscriptionOfferFeaturesInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, which leaves the root without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferFeaturesInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is attached by the explicit
    // addView below, which dereferences parent, so parent must be non-null when attaching.
    View view = inflater.inflate(R.layout.fragment_subscription_offer_features_info, parent, false);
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

  private FragmentSubscriptionOfferFeaturesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView description,
      @NonNull TextView descriptionBottom, @NonNull RecyclerView list, @NonNull View listShadow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeIcon = closeIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.descriptionBottom = descriptionBottom;
    this.list = list;
    this.listShadow = listShadow;
    this.title = title;
  }

  @NonNull
  public static FragmentSubscriptionOfferFeaturesInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block early and skips the constructor call. id still holds the
    // id that failed, for the message below.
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

      id = R.id.description_bottom;
      TextView descriptionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottom == null) {
        break missingId;
      }

      id = R.id.list;
      // The cast to RecyclerView throws ClassCastException if the view with this id has another
      // type. The null check only covers absence.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_shadow;
      View listShadow = ViewBindings.findChildViewById(rootView, id);
      if (listShadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSubscriptionOfferFeaturesInfoBinding((ConstraintLayout) rootView,
          backgroundImage, closeIcon, contentContainer, description, descriptionBottom, list,
          listShadow, title);
    }
    // Example: with background_image, close_icon and content_container present but description
    // absent, id is R.id.description and the five later lookups never run. The
    // NullPointerException message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
