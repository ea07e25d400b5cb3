/*
 * View binding for the activity_intro layout, holding its root ConstraintLayout and one
 * FragmentContainerView. inflate() creates the layout from its resource, adds it to the parent if
 * asked, and hands the root to bind(). bind() looks up the child by ID and builds the instance
 * through the private constructor, or throws if the child is absent. After that, callers read the
 * view through the public field and the root through getRoot().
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

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvIntroNav;

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached, and without a parent the
    // inflater has no layout params to derive for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater create layout params from the parent
    // without attaching; attaching is done by hand below, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(AppResources.layout.activity_intro, parent, false);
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

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvIntroNav) {
    this.rootView = rootView;
    this.fcvIntroNav = fcvIntroNav;
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.id.fcv_intro_nav;
      FragmentContainerView fcvIntroNav = ViewBindings.findChildViewById(rootView, id);
      if (fcvIntroNav == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of reaching the constructor.
      return new ActivityIntroBinding((ConstraintLayout) rootView, fcvIntroNav);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its resource name so the
    // exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
