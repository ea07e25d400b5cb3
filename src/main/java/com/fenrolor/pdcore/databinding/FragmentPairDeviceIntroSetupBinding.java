/*
 * Wraps the pair-device setup layout, exposing its root, title area, description, back icon,
 * continue button and a column of five step entries separated by four dividers. The inflate
 * overloads create the view tree and pass it to bind. bind looks up each child by id in a fixed
 * order. For each step container it also calls ViewPairDeviceSetupItemBinding.bind, so each step
 * is exposed as its own binding object rather than a raw view. The first view bind cannot find
 * stops the work and raises an exception naming it. Otherwise all results go to the private
 * constructor, which stores them in final fields.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPairDeviceIntroSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBackgroundShadow;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView pairDeviceSetupBackIcon;

  @NonNull
  public final TextView pairDeviceSetupDescription;

  @NonNull
  public final ViewPairDeviceSetupItemBinding pairDeviceSetupStep1Container;

  @NonNull
  public final View pairDeviceSetupStep1Divider;

  @NonNull
  public final ViewPairDeviceSetupItemBinding pairDeviceSetupStep2Container;

  @NonNull
  public final View pairDeviceSetupStep2Divider;

  @NonNull
  public final ViewPairDeviceSetupItemBinding pairDeviceSetupStep3Container;

  @NonNull
  public final View pairDeviceSetupStep3Divider;

  @NonNull
  public final ViewPairDeviceSetupItemBinding pairDeviceSetupStep4Container;

  @NonNull
  public final View pairDeviceSetupStep4Divider;

  @NonNull
  public final ViewPairDeviceSetupItemBinding pairDeviceSetupStep5Container;

  @NonNull
  public final TextView pairDeviceSetupTitle;

  @NonNull
  public final ConstraintLayout pairDeviceSetupTitleContainer;

  private FragmentPairDeviceIntroSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBackgroundShadow, @NonNull ConstraintLayout bottomContainer,
      @NonNull MaterialButton continueButton, @NonNull ImageView pairDeviceSetupBackIcon,
      @NonNull TextView pairDeviceSetupDescription,
      @NonNull ViewPairDeviceSetupItemBinding pairDeviceSetupStep1Container,
      @NonNull View pairDeviceSetupStep1Divider,
      @NonNull ViewPairDeviceSetupItemBinding pairDeviceSetupStep2Container,
      @NonNull View pairDeviceSetupStep2Divider,
      @NonNull ViewPairDeviceSetupItemBinding pairDeviceSetupStep3Container,
      @NonNull View pairDeviceSetupStep3Divider,
      @NonNull ViewPairDeviceSetupItemBinding pairDeviceSetupStep4Container,
      @NonNull View pairDeviceSetupStep4Divider,
      @NonNull ViewPairDeviceSetupItemBinding pairDeviceSetupStep5Container,
      @NonNull TextView pairDeviceSetupTitle,
      @NonNull ConstraintLayout pairDeviceSetupTitleContainer) {
    this.rootView = rootView;
    this.bottomBackgroundShadow = bottomBackgroundShadow;
    this.bottomContainer = bottomContainer;
    this.continueButton = continueButton;
    this.pairDeviceSetupBackIcon = pairDeviceSetupBackIcon;
    this.pairDeviceSetupDescription = pairDeviceSetupDescription;
    this.pairDeviceSetupStep1Container = pairDeviceSetupStep1Container;
    this.pairDeviceSetupStep1Divider = pairDeviceSetupStep1Divider;
    this.pairDeviceSetupStep2Container = pairDeviceSetupStep2Container;
    this.pairDeviceSetupStep2Divider = pairDeviceSetupStep2Divider;
    this.pairDeviceSetupStep3Container = pairDeviceSetupStep3Container;
    this.pairDeviceSetupStep3Divider = pairDeviceSetupStep3Divider;
    this.pairDeviceSetupStep4Container = pairDeviceSetupStep4Container;
    this.pairDeviceSetupStep4Divider = pairDeviceSetupStep4Divider;
    this.pairDeviceSetupStep5Container = pairDeviceSetupStep5Container;
    this.pairDeviceSetupTitle = pairDeviceSetupTitle;
    this.pairDeviceSetupTitleContainer = pairDeviceSetupTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairDeviceIntroSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairDeviceIntroSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_pair_device_intro_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairDeviceIntroSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is written before every lookup, so a break leaves it holding the first missing view's id.
    // For example, with the first four views present and pair_device_setup_description absent,
    // that description's id is reported and none of the step views are examined.
    missingId: {
      id = ResourceIds.id.bottom_background_shadow;
      ImageView bottomBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundShadow == null) {
        break missingId;
      }

      id = ResourceIds.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ResourceIds.id.pair_device_setup_back_icon;
      ImageView pairDeviceSetupBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupBackIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.pair_device_setup_description;
      TextView pairDeviceSetupDescription = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupDescription == null) {
        break missingId;
      }

      // Steps, dividers and the title views are checked in this order: container 1, divider 1,
      // container 2 and so on up to container 5, then the title and its container.
      id = ResourceIds.id.pair_device_setup_step_1_container;
      View pairDeviceSetupStep1Container = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep1Container == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, before the next divider is
      // checked. Whatever it does for the container's own children therefore happens at this point
      // in the sequence, and it is not covered by this method's missingId exit.
      ViewPairDeviceSetupItemBinding binding_pairDeviceSetupStep1Container = ViewPairDeviceSetupItemBinding.bind(pairDeviceSetupStep1Container);

      id = ResourceIds.id.pair_device_setup_step_1_divider;
      // Divider lookups use View as the target type, so any kind of view with this id satisfies
      // the check.
      View pairDeviceSetupStep1Divider = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep1Divider == null) {
        break missingId;
      }

      id = ResourceIds.id.pair_device_setup_step_2_container;
      View pairDeviceSetupStep2Container = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep2Container == null) {
        break missingId;
      }
      // Same pattern as step 1: the container is checked for null here, then wrapped in its own
      // binding.
      ViewPairDeviceSetupItemBinding binding_pairDeviceSetupStep2Container = ViewPairDeviceSetupItemBinding.bind(pairDeviceSetupStep2Container);

      id = ResourceIds.id.pair_device_setup_step_2_divider;
      View pairDeviceSetupStep2Divider = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep2Divider == null) {
        break missingId;
      }

      id = ResourceIds.id.pair_device_setup_step_3_container;
      View pairDeviceSetupStep3Container = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep3Container == null) {
        break missingId;
      }
      ViewPairDeviceSetupItemBinding binding_pairDeviceSetupStep3Container = ViewPairDeviceSetupItemBinding.bind(pairDeviceSetupStep3Container);

      id = ResourceIds.id.pair_device_setup_step_3_divider;
      View pairDeviceSetupStep3Divider = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep3Divider == null) {
        break missingId;
      }

      id = ResourceIds.id.pair_device_setup_step_4_container;
      View pairDeviceSetupStep4Container = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep4Container == null) {
        break missingId;
      }
      ViewPairDeviceSetupItemBinding binding_pairDeviceSetupStep4Container = ViewPairDeviceSetupItemBinding.bind(pairDeviceSetupStep4Container);

      id = ResourceIds.id.pair_device_setup_step_4_divider;
      View pairDeviceSetupStep4Divider = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep4Divider == null) {
        break missingId;
      }

      // Last step container; unlike steps 1 to 4, no divider lookup follows it.
      id = ResourceIds.id.pair_device_setup_step_5_container;
      View pairDeviceSetupStep5Container = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupStep5Container == null) {
        break missingId;
      }
      // This is the fifth and last nested bind; a failure in any of the five leaves the instance
      // unbuilt.
      ViewPairDeviceSetupItemBinding binding_pairDeviceSetupStep5Container = ViewPairDeviceSetupItemBinding.bind(pairDeviceSetupStep5Container);

      id = ResourceIds.id.pair_device_setup_title;
      TextView pairDeviceSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.pair_device_setup_title_container;
      // Final lookup; once this succeeds, all seventeen children have been found.
      ConstraintLayout pairDeviceSetupTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceSetupTitleContainer == null) {
        break missingId;
      }

      // The nested binding objects are passed in place of the raw container views, and the plain
      // divider views are passed as found. The root cast throws ClassCastException if the layout's
      // top view is not a ConstraintLayout.
      return new FragmentPairDeviceIntroSetupBinding((ConstraintLayout) rootView,
          bottomBackgroundShadow, bottomContainer, continueButton, pairDeviceSetupBackIcon,
          pairDeviceSetupDescription, binding_pairDeviceSetupStep1Container,
          pairDeviceSetupStep1Divider, binding_pairDeviceSetupStep2Container,
          pairDeviceSetupStep2Divider, binding_pairDeviceSetupStep3Container,
          pairDeviceSetupStep3Divider, binding_pairDeviceSetupStep4Container,
          pairDeviceSetupStep4Divider, binding_pairDeviceSetupStep5Container, pairDeviceSetupTitle,
          pairDeviceSetupTitleContainer);
    }
    // The id left by the last break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
