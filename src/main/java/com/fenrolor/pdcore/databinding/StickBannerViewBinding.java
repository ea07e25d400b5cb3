/*
 * Binds the sticky promotional banner layout. It exposes background, close icon, description and
 * icon children, and the root ConstraintLayout through two fields. Both inflate overloads delegate
 * to bind, which looks up the four children in that order. The first missing one aborts with a
 * NullPointerException naming its ID. premiumPromoStickyView is not looked up: bind passes the
 * root for it, so it is the same object that getRoot returns.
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

public final class StickBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * Always refers to the root view, because bind passes the cast root into both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout premiumPromoStickyView;

  @NonNull
  public static StickBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the banner root. That root is also stored as
    // premiumPromoStickyView, so returning the parent instead would bind the wrong view to both
    // root fields.
    View root = inflater.inflate(ResourceIds.layout.stick_banner_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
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

  private StickBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView closeIcon, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull ConstraintLayout premiumPromoStickyView) {
    this.rootView = rootView;
    this.background = background;
    this.closeIcon = closeIcon;
    this.description = description;
    this.icon = icon;
    this.premiumPromoStickyView = premiumPromoStickyView;
  }

  @NonNull
  public static StickBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failed lookups, and id names the failed one after a
    // break. Only four of the five fields are searched, because the last reuses the root.
    missingId: {
      id = ResourceIds.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ResourceIds.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // rootView is cast once for each of the two root fields. Both casts succeed or both fail,
      // depending on whether the root is a ConstraintLayout.
      return new StickBannerViewBinding((ConstraintLayout) rootView, background, closeIcon,
          description, icon, (ConstraintLayout) rootView);
    }
    // getResourceName converts the missing numeric ID into its resource name for the message. If,
    // say, icon is absent, the exception names that entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
