/*
 * Inflates the fragment_program_content_creation_end layout and holds typed references to its
 * ConstraintLayout root and six required child views. Both inflate overloads end in bind, which
 * looks each child up by resource ID in a fixed order. It either passes all six to the private
 * constructor or throws a NullPointerException naming the first ID it could not find. Every field
 * is final and set once, so an instance always describes exactly one inflated view tree.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentProgramContentCreationEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewContentButton;

  /**
   * Private, so bind is the only way to build an instance, and every argument it receives has
   * already passed a null check.
   */
  private FragmentProgramContentCreationEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull Guideline guidelineVertical,
      @NonNull ImageView image, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView viewContentButton) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.guidelineVertical = guidelineVertical;
    this.image = image;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewContentButton = viewContentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramContentCreationEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attach, so the caller gets a detached root that it must add to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramContentCreationEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(com.fenrolor.onboarding.AppResources.layout.fragment_program_content_creation_end, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation so the binding still wraps the layout root; when
      // attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramContentCreationEndBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The id variable is set before each lookup, so a break leaves it holding the ID of the view
      // that was absent. For example, if both button_continue and image are missing, the message
      // names button_continue because it is checked first.
      id = com.fenrolor.onboarding.AppResources.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = com.fenrolor.onboarding.AppResources.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = com.fenrolor.onboarding.AppResources.id.view_content_button;
      TextView viewContentButton = ViewBindings.findChildViewById(rootView, id);
      if (viewContentButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentProgramContentCreationEndBinding((ConstraintLayout) rootView,
          buttonContinue, guidelineVertical, image, tvSubtitle, tvTitle, viewContentButton);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
