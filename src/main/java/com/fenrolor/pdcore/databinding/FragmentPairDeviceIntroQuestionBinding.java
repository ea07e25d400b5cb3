/*
 * Wraps the pair-device intro question layout, exposing the root and twelve typed child views:
 * images, captions, two containers and the positive and negative buttons. Callers obtain an
 * instance either by inflating the layout, which then passes the new tree to bind, or by calling
 * bind on an existing tree. bind looks up each child by id, one after another, and stops at the
 * first one it cannot find. The private constructor only stores what bind found, so every public
 * field of an instance is non-null and fixed for its lifetime.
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
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPairDeviceIntroQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bbImage;

  @NonNull
  public final ImageView bottomBackgroundShadow;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final TextView bottomQuestion;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView transferIcon;

  private FragmentPairDeviceIntroQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView bbImage,
      @NonNull ImageView bottomBackgroundShadow, @NonNull ConstraintLayout bottomContainer,
      @NonNull TextView bottomDescription, @NonNull TextView bottomQuestion,
      @NonNull ImageView deviceImage, @NonNull ConstraintLayout imageContainer,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton,
      @NonNull TextView title, @NonNull ImageView transferIcon) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bbImage = bbImage;
    this.bottomBackgroundShadow = bottomBackgroundShadow;
    this.bottomContainer = bottomContainer;
    this.bottomDescription = bottomDescription;
    this.bottomQuestion = bottomQuestion;
    this.deviceImage = deviceImage;
    this.imageContainer = imageContainer;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
    this.transferIcon = transferIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairDeviceIntroQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairDeviceIntroQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below handles it, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_pair_device_intro_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairDeviceIntroQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each id is stored before its lookup so a null result exits with that id still set. If, say,
    // back_icon is present but bb_image is missing, id holds bb_image at the break. The order
    // below fixes which view is reported when several are missing.
    missingId: {
      id = ResourceIds.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.bb_image;
      ImageView bbImage = ViewBindings.findChildViewById(rootView, id);
      if (bbImage == null) {
        break missingId;
      }

      id = ResourceIds.id.bottom_background_shadow;
      ImageView bottomBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundShadow == null) {
        break missingId;
      }

      // bottom_container is looked up like any other child; this binding does not check that it is
      // laid out inside the root directly.
      id = ResourceIds.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.bottom_description;
      TextView bottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.bottom_question;
      TextView bottomQuestion = ViewBindings.findChildViewById(rootView, id);
      if (bottomQuestion == null) {
        break missingId;
      }

      id = ResourceIds.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = ResourceIds.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ResourceIds.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // title is the eleventh of twelve checks; reaching it means every earlier view was found.
      id = ResourceIds.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.id.transfer_icon;
      ImageView transferIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferIcon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentPairDeviceIntroQuestionBinding((ConstraintLayout) rootView, backIcon,
          bbImage, bottomBackgroundShadow, bottomContainer, bottomDescription, bottomQuestion,
          deviceImage, imageContainer, negativeButton, positiveButton, title, transferIcon);
    }
    // The numeric id is resolved to its resource name so the exception reports which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
