/*
 * Gives typed access to the description, image, next image and title views of a small card layout
 * rooted in a ConstraintLayout. inflate creates the tree from its layout resource and hands the
 * root to bind. bind resolves the four children in order and returns a binding only when all are
 * found, otherwise it throws naming the missing id.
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

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewFenmeTixMiniCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView title;

  private ViewFenmeTixMiniCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull ImageView nextImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.nextImage = nextImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFenmeTixMiniCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFenmeTixMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, because attachToRoot is false, so bind receives
    // the inflated root. With attachToParent true, the parent must be non-null for the addView
    // call.
    View root = inflater.inflate(ResourceIds.layout.view_ivy_plus_mini_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order: description, image, nextImage, title. For example, a tree with
   * description and image but no next_image stops there, with id holding next_image's id, and
   * title is never searched.
   */
  @NonNull
  public static ViewFenmeTixMiniCardBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.id.next_image;
      // image and nextImage are both ImageViews but use separate ids. A single ImageView cannot
      // satisfy both lookups unless both ids resolve to it.
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all four children non-null. The root must be a ConstraintLayout or the
      // cast throws.
      return new ViewFenmeTixMiniCardBinding((ConstraintLayout) rootView, description, image,
          nextImage, title);
    }
    // Builds the message from the resource name of whichever id was current at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
