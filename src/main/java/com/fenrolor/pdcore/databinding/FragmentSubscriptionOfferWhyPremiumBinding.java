/*
 * Inflates or wraps a ConstraintLayout-rooted layout and holds final, non-null references to eight
 * views inside it: images, texts, a nested ConstraintLayout, a RecyclerView and a plain View. Both
 * inflate overloads pass the root to bind. bind checks the ids one by one and builds the object
 * only when all are present. Otherwise it throws a NullPointerException that names the first
 * absent id. The references are fixed at construction and exposed as public fields, with the root
 * available through getRoot.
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

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionOfferWhyPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A second ConstraintLayout inside the root and a separate object from rootView, even though
   * both have the same class.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionBottom;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as plain View, so bind accepts whatever class the layout uses for list_shadow and
   * performs no cast.
   */
  @NonNull
  public final View listShadow;

  @NonNull
  public final TextView title;

  /**
   * Parameter order must match the argument order in bind; description, descriptionBottom and
   * title are all TextViews, so a swap would compile and silently misassign them.
   */
  private FragmentSubscriptionOfferWhyPremiumBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOfferWhyPremiumBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOfferWhyPremiumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, is returned. The parent
    // only shapes the layout parameters, and a null parent with attachToParent true fails on
    // addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_subscription_offer_why_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionOfferWhyPremiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order. If description and list were both missing, the message
    // would name description, because it is checked first.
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

      id = ResourceIds.id.content_container;
      // The cast requires this id to be on a ConstraintLayout; any other class throws a
      // ClassCastException rather than reaching the missing-id path.
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.id.description_bottom;
      TextView descriptionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.id.list_shadow;
      // No cast here, matching the field type; a null result still counts as missing.
      View listShadow = ViewBindings.findChildViewById(rootView, id);
      if (listShadow == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root itself must be a ConstraintLayout
      // for this cast.
      return new FragmentSubscriptionOfferWhyPremiumBinding((ConstraintLayout) rootView,
          backgroundImage, closeIcon, contentContainer, description, descriptionBottom, list,
          listShadow, title);
    }
    // Runs only after a break, with id left at the value that failed; getResourceName supplies its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
