/*
 * Inflates or binds the testimonial item layout and exposes its seven required child views as
 * final fields, alongside the root ConstraintLayout. Both inflate overloads end in bind, which
 * looks up each child by ID in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing child stops the lookup and raises a NullPointerException that names
 * the resource. A layout edit that drops or renames one of these IDs therefore fails at bind time,
 * not later when a field is used. The fields are final, so a built binding always points at the
 * same views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.pdcore.ResourceIds;

public final class ItemOfferTestimonialBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to ConstraintLayout; getRoot returns this
   * reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iconStartContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView starsIcon;

  @NonNull
  public final ImageView starsIconShadow;

  @NonNull
  public final View testimonialAuthorLine;

  @NonNull
  public final TextView testimonialAuthorName;

  @NonNull
  public final TextView testimonialText;

  @NonNull
  public static ItemOfferTestimonialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_* attributes have no parent to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferTestimonialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout params. With true, LayoutInflater would return the parent, and bind would then search
    // the wrong view.
    View root = inflater.inflate(ResourceIds.layout.item_offer_testimonial, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemOfferTestimonialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iconStartContainer, @NonNull ImageView image,
      @NonNull ImageView starsIcon, @NonNull ImageView starsIconShadow,
      @NonNull View testimonialAuthorLine, @NonNull TextView testimonialAuthorName,
      @NonNull TextView testimonialText) {
    this.rootView = rootView;
    this.iconStartContainer = iconStartContainer;
    this.image = image;
    this.starsIcon = starsIcon;
    this.starsIconShadow = starsIconShadow;
    this.testimonialAuthorLine = testimonialAuthorLine;
    this.testimonialAuthorName = testimonialAuthorName;
    this.testimonialText = testimonialText;
  }

  @NonNull
  public static ItemOfferTestimonialBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup. id is reassigned before each
    // search, so after a break it still holds the ID that was not found, and the code after the
    // block reports it.
    missingId: {
      id = ResourceIds.id.icon_start_container;
      ConstraintLayout iconStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconStartContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.id.stars_icon;
      ImageView starsIcon = ViewBindings.findChildViewById(rootView, id);
      if (starsIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.stars_icon_shadow;
      ImageView starsIconShadow = ViewBindings.findChildViewById(rootView, id);
      if (starsIconShadow == null) {
        break missingId;
      }

      id = ResourceIds.id.testimonial_author_line;
      View testimonialAuthorLine = ViewBindings.findChildViewById(rootView, id);
      if (testimonialAuthorLine == null) {
        break missingId;
      }

      id = ResourceIds.id.testimonial_author_name;
      TextView testimonialAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (testimonialAuthorName == null) {
        break missingId;
      }

      id = ResourceIds.id.testimonial_text;
      TextView testimonialText = ViewBindings.findChildViewById(rootView, id);
      if (testimonialText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemOfferTestimonialBinding((ConstraintLayout) rootView, iconStartContainer,
          image, starsIcon, starsIconShadow, testimonialAuthorLine, testimonialAuthorName,
          testimonialText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // missing testimonial_text is reported by that entry name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
