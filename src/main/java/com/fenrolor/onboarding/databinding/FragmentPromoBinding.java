/*
 * Inflates the fragment_promo layout and binds its ConstraintLayout root, one Button, one
 * FrameLayout and four TextView children. Both inflate overloads funnel into bind, which searches
 * the root for each ID in turn. It builds the binding only if all six views are present, and
 * otherwise throws naming the first one missing. All fields are final, so a binding always
 * describes one specific inflated tree.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final FrameLayout dynamicView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentPromoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGotIt,
      @NonNull FrameLayout dynamicView, @NonNull TextView tvDescription, @NonNull TextView tvNote,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.dynamicView = dynamicView;
    this.tvDescription = tvDescription;
    this.tvNote = tvNote;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent, so the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which keeps its return value the layout root
    // instead of the parent.
    View root = inflater.inflate(com.fenrolor.onboarding.AppResources.layout.fragment_promo, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // btn_got_it is checked first. If it and tv_note were both absent, the exception would name
      // btn_got_it.
      id = com.fenrolor.onboarding.AppResources.id.btn_got_it;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.dynamic_view;
      FrameLayout dynamicView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicView == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup found its view. A root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new FragmentPromoBinding((ConstraintLayout) rootView, btnGotIt, dynamicView,
          tvDescription, tvNote, tvSubtitle, tvTitle);
    }
    // Only reached after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
