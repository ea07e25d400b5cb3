/*
 * Binds the sticky banner layout, looking up only a close icon and a description text, and exposes
 * the root ConstraintLayout through two fields. Both inflate overloads delegate to bind. bind
 * fails with a NullPointerException naming the ID of the first missing child, checked in the order
 * close icon, then description.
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

/**
 * Binding for ivy_sticky_banner_view. fenmeTixStickyView is the root itself, not a separate child.
 */
public final class IvyStickyBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout fenmeTixStickyView;

  @NonNull
  public static IvyStickyBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvyStickyBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the banner root. That matters here
    // because the root is also the view stored as fenmeTixStickyView.
    View root = inflater.inflate(ResourceIds.layout.ivy_sticky_banner_view, parent, false);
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

  private IvyStickyBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView description,
      @NonNull ConstraintLayout fenmeTixStickyView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.description = description;
    this.fenmeTixStickyView = fenmeTixStickyView;
  }

  @NonNull
  public static IvyStickyBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the child that was not
    // found. Only two IDs are searched, because the third field reuses the root.
    missingId: {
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

      // rootView is cast twice, once for the private root and once for fenmeTixStickyView. Both
      // casts fail together if the root is not a ConstraintLayout.
      return new IvyStickyBannerViewBinding((ConstraintLayout) rootView, closeIcon, description,
          (ConstraintLayout) rootView);
    }
    // getResourceName converts the missing numeric ID into its resource name, so the exception
    // message identifies the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
