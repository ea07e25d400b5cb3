/*
 * Wraps the fragment_reproductive_health_delete_data_confirm layout. It is a ScrollView holding a
 * caution text, a continue button, an EditText input, an icon, a ProgressBar, a CardView container
 * and two captions. The inflate overloads create the tree and pass it to bind. bind looks up eight
 * children in a fixed order and throws, naming the first absent ID, before any binding is built.
 * Every public field of a returned binding therefore refers to a view found under the root. The
 * binding only holds references; it sets no text, listeners or visibility.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentReproductiveHealthDeleteDataConfirmBinding implements ViewBinding {
  /**
   * Typed as ScrollView so that getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView caution;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final EditText deleteInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CardView selectionContainer;

  @NonNull
  public final TextView subCaption;

  @NonNull
  public final TextView trackingCaption;

  private FragmentReproductiveHealthDeleteDataConfirmBinding(@NonNull ScrollView rootView,
      @NonNull TextView caution, @NonNull MaterialButton continueButton,
      @NonNull EditText deleteInput, @NonNull ImageView icon, @NonNull ProgressBar progress,
      @NonNull CardView selectionContainer, @NonNull TextView subCaption,
      @NonNull TextView trackingCaption) {
    this.rootView = rootView;
    this.caution = caution;
    this.continueButton = continueButton;
    this.deleteInput = deleteInput;
    this.icon = icon;
    this.progress = progress;
    this.selectionContainer = selectionContainer;
    this.subCaption = subCaption;
    this.trackingCaption = trackingCaption;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReproductiveHealthDeleteDataConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReproductiveHealthDeleteDataConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent, if any, only supplies layout
    // params for the root.
    View root = inflater.inflate(ResourceIds.layout.fragment_reproductive_health_delete_data_confirm, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReproductiveHealthDeleteDataConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id takes each ID before its lookup, so after a break it names the failed view; with
      // caution present and continue_button absent, the message names continue_button.
      id = ResourceIds.id.caution;
      TextView caution = ViewBindings.findChildViewById(rootView, id);
      if (caution == null) {
        break missingId;
      }

      id = ResourceIds.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ResourceIds.id.delete_input;
      EditText deleteInput = ViewBindings.findChildViewById(rootView, id);
      if (deleteInput == null) {
        break missingId;
      }

      id = ResourceIds.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.id.progress;
      // Presence is all that is checked; the ProgressBar's visibility is left as the layout
      // declares it.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.id.selection_container;
      CardView selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.sub_caption;
      TextView subCaption = ViewBindings.findChildViewById(rootView, id);
      if (subCaption == null) {
        break missingId;
      }

      id = ResourceIds.id.tracking_caption;
      TextView trackingCaption = ViewBindings.findChildViewById(rootView, id);
      if (trackingCaption == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's top view is not a ScrollView.
      return new FragmentReproductiveHealthDeleteDataConfirmBinding((ScrollView) rootView, caution,
          continueButton, deleteInput, icon, progress, selectionContainer, subCaption,
          trackingCaption);
    }
    // getResourceName yields a package:id/entry string that completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
