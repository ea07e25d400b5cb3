/*
 * Wraps the inflated fragment_pregnancy_sharing_start layout and exposes its caption, continue
 * button, illustration, three message texts, no-thanks label and root layout as typed fields.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each child by
 * resource ID, stops at the first one that is absent, and throws with that ID's resource name. A
 * binding object is built only after every listed child has been found, so its @NonNull fields
 * refer to real views. Callers that already hold the view tree can call bind directly.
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

public final class FragmentPregnancySharingStartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same view as the public root field as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView messagePart1;

  @NonNull
  public final TextView messagePart2;

  @NonNull
  public final TextView messagePart3;

  @NonNull
  public final TextView noThanksLabel;

  /**
   * Holds the same ConstraintLayout instance as rootView, since bind passes the one cast view for
   * both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentPregnancySharingStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caption, @NonNull MaterialButton continueButton,
      @NonNull ImageView illustration, @NonNull TextView messagePart1,
      @NonNull TextView messagePart2, @NonNull TextView messagePart3,
      @NonNull TextView noThanksLabel, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.caption = caption;
    this.continueButton = continueButton;
    this.illustration = illustration;
    this.messagePart1 = messagePart1;
    this.messagePart2 = messagePart2;
    this.messagePart3 = messagePart3;
    this.noThanksLabel = noThanksLabel;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancySharingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created without parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancySharingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; a non-null parent only supplies layout params for the
    // root, and attaching is left to the check below.
    View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_sharing_start, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancySharingStartBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the ID of the view that
      // was not found.
      id = ResourceIds.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ResourceIds.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = ResourceIds.id.message_part_1;
      TextView messagePart1 = ViewBindings.findChildViewById(rootView, id);
      if (messagePart1 == null) {
        break missingId;
      }

      id = ResourceIds.id.message_part_2;
      TextView messagePart2 = ViewBindings.findChildViewById(rootView, id);
      if (messagePart2 == null) {
        break missingId;
      }

      id = ResourceIds.id.message_part_3;
      TextView messagePart3 = ViewBindings.findChildViewById(rootView, id);
      if (messagePart3 == null) {
        break missingId;
      }

      id = ResourceIds.id.no_thanks_label;
      TextView noThanksLabel = ViewBindings.findChildViewById(rootView, id);
      if (noThanksLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentPregnancySharingStartBinding((ConstraintLayout) rootView, caption,
          continueButton, illustration, messagePart1, messagePart2, messagePart3, noThanksLabel,
          root);
    }
    // For example, if continue_button is the first missing child, getResourceName returns a
    // package:id/continue_button string, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
