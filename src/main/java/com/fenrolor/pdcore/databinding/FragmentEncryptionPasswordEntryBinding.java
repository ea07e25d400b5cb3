/*
 * Wraps the password-entry layout so callers get its root and five typed child views without
 * looking each one up again. Callers either inflate the layout, which creates the view tree and
 * passes it to bind, or call bind on a tree they already hold. bind resolves every view by id and
 * builds the instance through the private constructor. All fields are final and set once, so an
 * instance always refers to one fixed view tree.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEncryptionPasswordEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordView;

  private FragmentEncryptionPasswordEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caption, @NonNull TextView explanation, @NonNull MaterialButton okButton,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordView) {
    this.rootView = rootView;
    this.caption = caption;
    this.explanation = explanation;
    this.okButton = okButton;
    this.passwordLayout = passwordLayout;
    this.passwordView = passwordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEncryptionPasswordEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptionPasswordEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the addView below attaches instead; when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(ResourceIds.layout.fragment_encryption_password_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEncryptionPasswordEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still naming
    // that view: with caption found and explanation absent, the message names explanation. When
    // several views are missing, this order decides which one is reported.
    missingId: {
      id = ResourceIds.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = ResourceIds.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = ResourceIds.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.passwordView;
      TextInputEditText passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentEncryptionPasswordEntryBinding((ConstraintLayout) rootView, caption,
          explanation, okButton, passwordLayout, passwordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
