/*
 * View binding for the activity_onboarding layout, holding its root ConstraintLayout, a
 * FragmentContainerView and a ToolbarView. inflate() creates the layout, attaches it to the parent
 * when requested and passes the root to bind(). bind() looks up both children by ID in a fixed
 * order before calling the private constructor. If a child is missing it throws, naming the first
 * lookup that failed.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fenrolor.onboarding.AppResources;
import com.fenrolor.onboarding.utils.views.ToolbarView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvOnboardingNav;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given; the parent still supplies layout
    // params, and the manual addView below requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvOnboardingNav, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.fcvOnboardingNav = fcvOnboardingNav;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run in the order fcv_onboarding_nav then toolbar; if both are absent the message
    // names fcv_onboarding_nav, because the first break wins.
    missingId: {
      id = AppResources.id.fcv_onboarding_nav;
      FragmentContainerView fcvOnboardingNav = ViewBindings.findChildViewById(rootView, id);
      if (fcvOnboardingNav == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, fcvOnboardingNav, toolbar);
    }
    // id still holds the ID whose lookup returned null, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
