/*
 * Binds the views of the password-creation layout to typed public fields. The layout's root is a
 * ConstraintLayout, and a NestedScrollView is bound as one of its children. Both inflate methods
 * end in bind, which requires all ten children in a fixed order and constructs the binding only
 * when every lookup has found a view. The first missing child stops bind with a
 * NullPointerException naming its resource, so a constructed binding has no null fields.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEncryptionCreatePasswordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. The scroll view is a separate required child field,
   * not the root.
   */
  private final ConstraintLayout rootView;

  public final TextView caption;

  public final ConstraintLayout container;

  public final TextView explanation;

  public final TextView importantExplanation;

  public final MaterialButton okButton;

  /**
   * Two text-field pairs follow, one for the password and one for the repeated password. Each pair
   * is a TextInputLayout and its TextInputEditText, and bind requires all four views.
   */
  public final TextInputLayout passwordLayout;

  public final TextInputEditText passwordView;

  public final TextInputLayout repeatedPasswordLayout;

  public final TextInputEditText repeatedPasswordView;

  public final NestedScrollView scrollView;

  /**
   * Private, so bind is the only caller. Both TextInputLayout and both TextInputEditText
   * parameters share a type, so swapping the password and repeated-password arguments would
   * compile but bind the wrong fields.
   */
  private FragmentEncryptionCreatePasswordBinding(ConstraintLayout rootView,
      TextView caption, ConstraintLayout container, TextView explanation,
      TextView importantExplanation, MaterialButton okButton,
      TextInputLayout passwordLayout, TextInputEditText passwordView,
      TextInputLayout repeatedPasswordLayout,
      TextInputEditText repeatedPasswordView, NestedScrollView scrollView) {
    this.rootView = rootView;
    this.caption = caption;
    this.container = container;
    this.explanation = explanation;
    this.importantExplanation = importantExplanation;
    this.okButton = okButton;
    this.passwordLayout = passwordLayout;
    this.passwordView = passwordView;
    this.repeatedPasswordLayout = repeatedPasswordLayout;
    this.repeatedPasswordView = repeatedPasswordView;
    this.scrollView = scrollView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEncryptionCreatePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEncryptionCreatePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when asked; parent must then be
    // non-null, or addView throws.
    View root = inflater.inflate(ResourceIds.layout.fragment_encryption_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEncryptionCreatePasswordBinding bind(View rootView) {
    // Every child view is required; on the first missing one, id holds its resource id.
    int id;
    // A break leaves this block and skips the return, so the throw below runs only for a missing
    // child, with id holding that child's resource id.
    missingId: {
      id = ResourceIds.id.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.id.explanation;
      TextView explanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = ResourceIds.id.important_explanation;
      TextView importantExplanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importantExplanation == null) {
        break missingId;
      }

      id = ResourceIds.id.ok_button;
      MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // These four ids use camelCase entry names while the others use underscores, so a failure
      // message reports them with that spelling.
      id = ResourceIds.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.passwordView;
      TextInputEditText passwordView = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = ResourceIds.id.repeatedPasswordLayout;
      TextInputLayout repeatedPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (repeatedPasswordLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.repeatedPasswordView;
      TextInputEditText repeatedPasswordView = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (repeatedPasswordView == null) {
        break missingId;
      }

      // Checked last, so a missing scroll view is reported only when every earlier child was
      // found.
      id = ResourceIds.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentEncryptionCreatePasswordBinding((ConstraintLayout) rootView, caption,
          container, explanation, importantExplanation, okButton, passwordLayout, passwordView,
          repeatedPasswordLayout, repeatedPasswordView, scrollView);
    }
    // getResourceName gives the package:type/entry name of the id recorded at the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
