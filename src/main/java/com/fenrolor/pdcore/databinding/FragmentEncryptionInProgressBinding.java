/*
 * Binds the views of the encryption-in-progress layout to typed public fields. Both inflate
 * methods end in bind, which requires five children in a fixed order and builds the binding only
 * when every lookup has found a view. Otherwise it throws a NullPointerException naming the first
 * missing resource.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEncryptionInProgressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView caption;

  public final TextView explanation;

  public final MaterialButton okButton;

  /**
   * Bound as an ImageView, so the view under this id must be an ImageView or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  public final ImageView progress;

  public final TextView skipButton;

  /**
   * Private, so bind is the only caller; the argument order there must match these parameters.
   */
  private FragmentEncryptionInProgressBinding(ConstraintLayout rootView,
      TextView caption, TextView explanation, MaterialButton okButton,
      ImageView progress, TextView skipButton) {
    this.rootView = rootView;
    this.caption = caption;
    this.explanation = explanation;
    this.okButton = okButton;
    this.progress = progress;
    this.skipButton = skipButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEncryptionInProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEncryptionInProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_encryption_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEncryptionInProgressBinding bind(View rootView) {
    // Every child view is required; on the first missing one, id holds its resource id.
    int id;
    // A break out of this labeled block skips the return, so the throw below runs only after a
    // failed lookup.
    missingId: {
      // Lookups run in this order; when both caption and progress are missing, only caption is
      // reported.
      id = ResourceIds.id.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.id.explanation;
      TextView explanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = ResourceIds.id.ok_button;
      MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = ResourceIds.id.progress;
      ImageView progress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.id.skip_button;
      TextView skipButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentEncryptionInProgressBinding((ConstraintLayout) rootView, caption,
          explanation, okButton, progress, skipButton);
    }
    // Converts the id left from the failed check into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
