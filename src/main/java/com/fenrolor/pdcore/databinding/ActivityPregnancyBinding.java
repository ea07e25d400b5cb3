/*
 * Wraps the activity_pregnancy layout in an object with typed, final references to its root
 * ConstraintLayout and seven child views, so callers reach them through fields instead of repeated
 * ID lookups. Both inflate overloads build the view tree from the layout resource and end in bind.
 * bind resolves every child by ID once, then either returns a fully populated binding or throws
 * naming the first ID it could not find.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityPregnancyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; it is the same view bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundShape;

  @NonNull
  public final Guideline horizontalGuideline30;

  @NonNull
  public final FragmentContainerView pregnancyNav;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackIcon;

  @NonNull
  public final TextView toolbarHeadline;

  private ActivityPregnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundShape, @NonNull Guideline horizontalGuideline30,
      @NonNull FragmentContainerView pregnancyNav, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBackIcon,
      @NonNull TextView toolbarHeadline) {
    this.rootView = rootView;
    this.backgroundShape = backgroundShape;
    this.horizontalGuideline30 = horizontalGuideline30;
    this.pregnancyNav = pregnancyNav;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarHeadline = toolbarHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no layout parameters from any container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand below: with attach set,
    // the inflater would return parent rather than the new root, and bind needs the new root. The
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(ResourceIds.layout.activity_pregnancy, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPregnancyBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block so its ID can be reported.
    int id;
    // Lookups run in field order and stop at the first miss, so after a break id holds the ID that
    // failed. For example, if background_shape is found but horizontal_guideline_30 is not, id is
    // left at horizontal_guideline_30 and the message names it.
    missingId: {
      id = ResourceIds.id.background_shape;
      ImageView backgroundShape = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShape == null) {
        break missingId;
      }

      id = ResourceIds.id.horizontal_guideline_30;
      Guideline horizontalGuideline30 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline30 == null) {
        break missingId;
      }

      id = ResourceIds.id.pregnancy_nav;
      FragmentContainerView pregnancyNav = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyNav == null) {
        break missingId;
      }

      id = ResourceIds.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_back_icon;
      ImageView toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_headline;
      TextView toolbarHeadline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeadline == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      return new ActivityPregnancyBinding((ConstraintLayout) rootView, backgroundShape,
          horizontalGuideline30, pregnancyNav, progressBar, toolbar, toolbarBackIcon,
          toolbarHeadline);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
