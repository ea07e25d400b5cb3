/*
 * Binds the views of the encryption agreement layout, whose root is a NestedScrollView, to typed
 * public fields. Both inflate methods end in bind, which checks eight required children in a fixed
 * order and constructs the binding only when all of them are present. The first missing child
 * stops bind with a NullPointerException that names its resource.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEncryptionAgreementBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a NestedScrollView because bind casts the given
   * root to that type.
   */
  private final NestedScrollView rootView;

  public final ConstraintLayout buttonContainer;

  public final TextView caption;

  public final TextView explanation1;

  public final TextView explanation2;

  public final TextView explanation3;

  public final MaterialButton goBackButton;

  public final MaterialButton startEncryptionButton;

  public final ConstraintLayout textContainer;

  /**
   * Private, so only bind creates instances; its argument list must keep this parameter order,
   * since several TextView and MaterialButton parameters could be swapped without a compile error.
   */
  private FragmentEncryptionAgreementBinding(NestedScrollView rootView,
      ConstraintLayout buttonContainer, TextView caption,
      TextView explanation1, TextView explanation2,
      TextView explanation3, MaterialButton goBackButton,
      MaterialButton startEncryptionButton, ConstraintLayout textContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.caption = caption;
    this.explanation1 = explanation1;
    this.explanation2 = explanation2;
    this.explanation3 = explanation3;
    this.goBackButton = goBackButton;
    this.startEncryptionButton = startEncryptionButton;
    this.textContainer = textContainer;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentEncryptionAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEncryptionAgreementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with attachToRoot false; if attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(ResourceIds.layout.fragment_encryption_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEncryptionAgreementBinding bind(View rootView) {
    // Every child view is required; on the first missing one, id holds its resource id.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw; the value
    // left in id tells which view was missing.
    missingId: {
      // Children are checked in this order, so when several are missing, only the first, starting
      // with button_container, is reported.
      id = ResourceIds.id.button_container;
      ConstraintLayout buttonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.id.explanation_1;
      TextView explanation1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanation1 == null) {
        break missingId;
      }

      id = ResourceIds.id.explanation_2;
      TextView explanation2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanation2 == null) {
        break missingId;
      }

      id = ResourceIds.id.explanation_3;
      TextView explanation3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanation3 == null) {
        break missingId;
      }

      id = ResourceIds.id.go_back_button;
      MaterialButton goBackButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = ResourceIds.id.start_encryption_button;
      MaterialButton startEncryptionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startEncryptionButton == null) {
        break missingId;
      }

      id = ResourceIds.id.text_container;
      ConstraintLayout textContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a NestedScrollView.
      return new FragmentEncryptionAgreementBinding((NestedScrollView) rootView, buttonContainer,
          caption, explanation1, explanation2, explanation3, goBackButton, startEncryptionButton,
          textContainer);
    }
    // Turns the saved id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
