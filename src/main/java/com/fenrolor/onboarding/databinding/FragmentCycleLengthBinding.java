/*
 * Binds the cycle-length layout, which holds a next button, a horizontal days picker, a header
 * image and two text views. inflate produces the tree, and bind resolves all five children by id,
 * throwing if any one is missing. The action button here is btn_next and the picker is a
 * HorizontalDaysPicker.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.HorizontalDaysPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentCycleLengthBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnNext;

  public final HorizontalDaysPicker hdpCycleLength;

  public final ImageView ivHeader;

  public final TextView labelDescription;

  public final TextView tvHeader;

  public static FragmentCycleLengthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout params come from parent, then attaches explicitly. A
   * true flag with a null parent throws from addView.
   */
  public static FragmentCycleLengthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_cycle_length, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentCycleLengthBinding(ConstraintLayout rootView, Button btnNext,
      HorizontalDaysPicker hdpCycleLength, ImageView ivHeader,
      TextView labelDescription, TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.hdpCycleLength = hdpCycleLength;
    this.ivHeader = ivHeader;
    this.labelDescription = labelDescription;
    this.tvHeader = tvHeader;
  }

  /**
   * Five lookups share one failure path, and each assigns id first, so a break leaves id at the
   * view that was not found. If only iv_header is missing, the button and picker are found, the
   * third check breaks, and the message names iv_header.
   */
  public static FragmentCycleLengthBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.hdp_cycle_length;
      HorizontalDaysPicker hdpCycleLength = (HorizontalDaysPicker) ViewBindings.findChildViewById(rootView, id);
      if (hdpCycleLength == null) {
        break missingId;
      }

      id = AppResources.id.iv_header;
      ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = AppResources.id.label_description;
      TextView labelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires the inflated top
      // element to be a ConstraintLayout.
      return new FragmentCycleLengthBinding((ConstraintLayout) rootView, btnNext, hdpCycleLength,
          ivHeader, labelDescription, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
