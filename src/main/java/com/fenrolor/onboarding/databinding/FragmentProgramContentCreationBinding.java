/*
 * Holds the views of the program-content-creation layout: a background image, three
 * AppCompatCheckBox steps, an AnimatedHorizontalProgressBar, and title and subtitle texts. inflate
 * builds the tree from the layout resource and passes the root to bind. bind resolves the seven
 * children in declaration order and builds the binding only if all are found, otherwise throwing
 * with the first missing id's name.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.onboarding.AppResources;
import com.fenrolor.progressbar.AnimatedHorizontalProgressBar;

import androidx.viewbinding.ViewBindings;

public final class FragmentProgramContentCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * cbStep1 to cbStep3 map to ids cb_step_1 to cb_step_3; bind requires each of them.
   */
  @NonNull
  public final AppCompatCheckBox cbStep1;

  @NonNull
  public final AppCompatCheckBox cbStep2;

  @NonNull
  public final AppCompatCheckBox cbStep3;

  @NonNull
  public final AnimatedHorizontalProgressBar progressHorizontal;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind after all seven lookups return non-null views.
   */
  private FragmentProgramContentCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull AppCompatCheckBox cbStep1,
      @NonNull AppCompatCheckBox cbStep2, @NonNull AppCompatCheckBox cbStep3,
      @NonNull AnimatedHorizontalProgressBar progressHorizontal, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cbStep1 = cbStep1;
    this.cbStep2 = cbStep2;
    this.cbStep3 = cbStep3;
    this.progressHorizontal = progressHorizontal;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramContentCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramContentCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached here, so the optional attach below is a single explicit
    // addView.
    View root = inflater.inflate(AppResources.layout.fragment_program_content_creation, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramContentCreationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup below sets id first, so when a lookup fails and breaks out, id identifies
    // exactly that view.
    missingId: {
      id = AppResources.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = AppResources.id.cb_step_1;
      AppCompatCheckBox cbStep1 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbStep1 == null) {
        break missingId;
      }

      id = AppResources.id.cb_step_2;
      // If a checkbox id resolves to a view that is not an AppCompatCheckBox, this cast throws
      // ClassCastException.
      AppCompatCheckBox cbStep2 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbStep2 == null) {
        break missingId;
      }

      id = AppResources.id.cb_step_3;
      AppCompatCheckBox cbStep3 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbStep3 == null) {
        break missingId;
      }

      id = AppResources.id.progress_horizontal;
      // Cast to the progress bar class from its library; the view in the layout must be that class
      // or a subclass.
      AnimatedHorizontalProgressBar progressHorizontal =
          (AnimatedHorizontalProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = AppResources.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Wraps the root, cast to ConstraintLayout, together with the seven found children.
      return new FragmentProgramContentCreationBinding((ConstraintLayout) rootView, backgroundImage,
          cbStep1, cbStep2, cbStep3, progressHorizontal, tvSubtitle, tvTitle);
    }
    // With the three checkboxes found but progress_horizontal missing, id is progress_horizontal
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning, so callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
