/*
 * Binds the views of the feedback dialog layout to typed public fields, so callers can reach them
 * without their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up all twenty-nine child views in a fixed order and calls the private constructor only when
 * every lookup succeeds. The constructor stores the views in final fields that never change
 * afterwards. If a lookup returns null, bind stops at that view and throws with its resource name,
 * so a constructed binding never holds a null field.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentDialogFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reachable only through getRoot, which can
   * promise a ConstraintLayout because bind casts the given root to that type.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public child field is set once by the constructor and is non-null, because bind
   * constructs the binding only after every lookup has found a view.
   */
  public final ConstraintLayout bottomControlsContainer;

  public final Space bottomSpacer;

  public final ImageView close;

  public final ConstraintLayout contentContainer;

  public final MaterialButton continueButton;

  public final TextInputEditText feedbackEntry;

  public final TextInputLayout feedbackEntryContainer;

  /**
   * Bound as a plain View, so bind applies no cast and any view type under this id is accepted;
   * the top divider below works the same way.
   */
  public final View feedbackInputBottomDivider;

  public final View feedbackInputTopDivider;

  /**
   * First of three parallel mood groups (bad, good and ok). Each group is bound as a
   * ConstraintLayout container, an ImageView icon and a TextView title, and every one of those
   * nine views is required.
   */
  public final ConstraintLayout feedbackMoodBadContainer;

  public final ImageView feedbackMoodBadIcon;

  public final TextView feedbackMoodBadTitle;

  public final ConstraintLayout feedbackMoodContainer;

  public final ConstraintLayout feedbackMoodGoodContainer;

  public final ImageView feedbackMoodGoodIcon;

  public final TextView feedbackMoodGoodTitle;

  public final ConstraintLayout feedbackMoodOkContainer;

  public final ImageView feedbackMoodOkIcon;

  public final TextView feedbackMoodOkTitle;

  public final TextView feedbackPageNumber;

  public final TextView feedbackSubtitle;

  public final ConstraintLayout feedbackTextInputContainer;

  public final TextView feedbackTitle;

  /**
   * A constraint Guideline is itself a View, so it is found by id and checked for null like the
   * visible children, and a missing guideline fails bind as well.
   */
  public final Guideline guidelineVertical50;

  public final ConstraintLayout recommendationContainer;

  public final LinearLayout recommendationLayout;

  public final TextView recommendationNegativeText;

  public final TextView recommendationPositiveText;

  /**
   * Typed as a TextView rather than a button class, so the view under this id must be a TextView
   * or a subclass, or the cast in bind throws.
   */
  public final TextView skipButton;

  /**
   * Private, so bind is the only way to build a binding. Many parameters share a type, so the
   * argument list in bind must follow this exact order: swapping two TextViews would still compile
   * but would wire the wrong views to the fields.
   */
  private FragmentDialogFeedbackBinding(ConstraintLayout rootView,
      ConstraintLayout bottomControlsContainer, Space bottomSpacer,
      ImageView close, ConstraintLayout contentContainer,
      MaterialButton continueButton, TextInputEditText feedbackEntry,
      TextInputLayout feedbackEntryContainer,
      View feedbackInputBottomDivider, View feedbackInputTopDivider,
      ConstraintLayout feedbackMoodBadContainer, ImageView feedbackMoodBadIcon,
      TextView feedbackMoodBadTitle, ConstraintLayout feedbackMoodContainer,
      ConstraintLayout feedbackMoodGoodContainer,
      ImageView feedbackMoodGoodIcon, TextView feedbackMoodGoodTitle,
      ConstraintLayout feedbackMoodOkContainer, ImageView feedbackMoodOkIcon,
      TextView feedbackMoodOkTitle, TextView feedbackPageNumber,
      TextView feedbackSubtitle, ConstraintLayout feedbackTextInputContainer,
      TextView feedbackTitle, Guideline guidelineVertical50,
      ConstraintLayout recommendationContainer,
      LinearLayout recommendationLayout,
      TextView recommendationNegativeText,
      TextView recommendationPositiveText, TextView skipButton) {
    this.rootView = rootView;
    this.bottomControlsContainer = bottomControlsContainer;
    this.bottomSpacer = bottomSpacer;
    this.close = close;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.feedbackEntry = feedbackEntry;
    this.feedbackEntryContainer = feedbackEntryContainer;
    this.feedbackInputBottomDivider = feedbackInputBottomDivider;
    this.feedbackInputTopDivider = feedbackInputTopDivider;
    this.feedbackMoodBadContainer = feedbackMoodBadContainer;
    this.feedbackMoodBadIcon = feedbackMoodBadIcon;
    this.feedbackMoodBadTitle = feedbackMoodBadTitle;
    this.feedbackMoodContainer = feedbackMoodContainer;
    this.feedbackMoodGoodContainer = feedbackMoodGoodContainer;
    this.feedbackMoodGoodIcon = feedbackMoodGoodIcon;
    this.feedbackMoodGoodTitle = feedbackMoodGoodTitle;
    this.feedbackMoodOkContainer = feedbackMoodOkContainer;
    this.feedbackMoodOkIcon = feedbackMoodOkIcon;
    this.feedbackMoodOkTitle = feedbackMoodOkTitle;
    this.feedbackPageNumber = feedbackPageNumber;
    this.feedbackSubtitle = feedbackSubtitle;
    this.feedbackTextInputContainer = feedbackTextInputContainer;
    this.feedbackTitle = feedbackTitle;
    this.guidelineVertical50 = guidelineVertical50;
    this.recommendationContainer = recommendationContainer;
    this.recommendationLayout = recommendationLayout;
    this.recommendationNegativeText = recommendationNegativeText;
    this.recommendationPositiveText = recommendationPositiveText;
    this.skipButton = skipButton;
  }

  /**
   * Returns the root passed to bind, or the one created by inflate, typed as the layout's
   * ConstraintLayout root.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root is created without a container, and
   * the inflater has nothing from which to build its layout params.
   */
  public static FragmentDialogFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDialogFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; passing
    // parent still lets it build the root's layout params from that container.
    View root = inflater.inflate(ResourceIds.layout.fragment_dialog_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. Attaching happens before bind, so if a child is missing, bind throws
    // after the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so child lookups search only the freshly inflated
    // tree.
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first child it cannot find. Throws ClassCastException if
   * rootView is not a ConstraintLayout or if a found child is not the type of its field.
   */
  public static FragmentDialogFeedbackBinding bind(View rootView) {
    // Every child view is required; on the first missing one, id holds its resource id.
    int id;
    // Each break missingId leaves this labeled block and skips the return, so the throw after the
    // block runs only when a lookup has failed. The label and the later String variable share a
    // name but live in separate namespaces, so they do not clash.
    missingId: {
      // Lookups run in field-name order, and that order decides which id is reported. For example,
      // if both close and skip_button are missing, the break happens at close, and skip_button is
      // never checked.
      id = ResourceIds.id.bottom_controls_container;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id; each null check below depends on that.
      ConstraintLayout bottomControlsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.bottom_spacer;
      Space bottomSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = ResourceIds.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.continue_button;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_entry;
      TextInputEditText feedbackEntry = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackEntry == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_entry_container;
      TextInputLayout feedbackEntryContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackEntryContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_input_bottom_divider;
      // No cast, matching the View-typed field.
      View feedbackInputBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInputBottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_input_top_divider;
      View feedbackInputTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInputTopDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_bad_container;
      ConstraintLayout feedbackMoodBadContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodBadContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_bad_icon;
      ImageView feedbackMoodBadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodBadIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_bad_title;
      TextView feedbackMoodBadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodBadTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_container;
      ConstraintLayout feedbackMoodContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_good_container;
      ConstraintLayout feedbackMoodGoodContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodGoodContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_good_icon;
      ImageView feedbackMoodGoodIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodGoodIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_good_title;
      TextView feedbackMoodGoodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodGoodTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_ok_container;
      ConstraintLayout feedbackMoodOkContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodOkContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_ok_icon;
      ImageView feedbackMoodOkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodOkIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_mood_ok_title;
      TextView feedbackMoodOkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMoodOkTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_page_number;
      TextView feedbackPageNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackPageNumber == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_subtitle;
      TextView feedbackSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_text_input_container;
      ConstraintLayout feedbackTextInputContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextInputContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.feedback_title;
      TextView feedbackTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline_vertical_50;
      Guideline guidelineVertical50 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical50 == null) {
        break missingId;
      }

      id = ResourceIds.id.recommendation_container;
      ConstraintLayout recommendationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendationContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.recommendation_layout;
      LinearLayout recommendationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendationLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.recommendation_negative_text;
      TextView recommendationNegativeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationNegativeText == null) {
        break missingId;
      }

      id = ResourceIds.id.recommendation_positive_text;
      TextView recommendationPositiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationPositiveText == null) {
        break missingId;
      }

      id = ResourceIds.id.skip_button;
      TextView skipButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups have found a view. Casting rootView here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDialogFeedbackBinding((ConstraintLayout) rootView,
          bottomControlsContainer, bottomSpacer, close, contentContainer, continueButton,
          feedbackEntry, feedbackEntryContainer, feedbackInputBottomDivider,
          feedbackInputTopDivider, feedbackMoodBadContainer, feedbackMoodBadIcon,
          feedbackMoodBadTitle, feedbackMoodContainer, feedbackMoodGoodContainer,
          feedbackMoodGoodIcon, feedbackMoodGoodTitle, feedbackMoodOkContainer,
          feedbackMoodOkIcon, feedbackMoodOkTitle, feedbackPageNumber, feedbackSubtitle,
          feedbackTextInputContainer, feedbackTitle, guidelineVertical50, recommendationContainer,
          recommendationLayout, recommendationNegativeText, recommendationPositiveText, skipButton);
    }
    // id still holds the value assigned just before the failed check. getResourceName turns it
    // into the package:type/entry form, so a missing close view gives a name ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that full resource name, which identifies the
    // missing view without a separate id-to-name lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
