/*
 * Gives typed access to the views of the period-length layout: a next button, a
 * HorizontalDaysPicker, a header image and a header text. inflate creates the tree from the layout
 * resource, and bind checks that each of the four children is present. bind returns the binding,
 * or throws with the name of the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.HorizontalDaysPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

public final class FragmentPeriodLengthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Cast from the view found under hdp_period_length; bind fails if that view is of another type.
   */
  @NonNull
  public final HorizontalDaysPicker hdpPeriodLength;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvHeader;

  private FragmentPeriodLengthBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull HorizontalDaysPicker hdpPeriodLength, @NonNull ImageView ivHeader,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.hdpPeriodLength = hdpPeriodLength;
    this.ivHeader = ivHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeriodLengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeriodLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_period_length, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeriodLengthBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The block form lets every lookup share one error path: a null result breaks out, leaving id
    // set to the view that was not found.
    missingId: {
      id = AppResources.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.hdp_period_length;
      HorizontalDaysPicker hdpPeriodLength =
          (HorizontalDaysPicker) ViewBindings.findChildViewById(rootView, id);
      if (hdpPeriodLength == null) {
        break missingId;
      }

      id = AppResources.id.iv_header;
      ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentPeriodLengthBinding((ConstraintLayout) rootView, btnNext, hdpPeriodLength,
          ivHeader, tvHeader);
    }
    // With the first three views present but tv_header absent, id is tv_header and the exception
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
