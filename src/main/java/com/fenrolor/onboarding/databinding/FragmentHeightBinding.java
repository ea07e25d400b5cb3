/*
 * Binds the height layout, giving a next button, a HeightPicker and a header text view from a
 * ConstraintLayout root. Both inflate overloads end in bind, so inflated roots and roots supplied
 * by the caller go through the same presence checks before the immutable binding is built.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.HeightPicker;
import com.fenrolor.onboarding.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentHeightBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnNext;

  /**
   * Declared with the HeightPicker type, so the view under height_picker must be that class or a
   * subclass, or the cast in bind throws.
   */
  public final HeightPicker heightPicker;

  public final TextView tvHeader;

  private FragmentHeightBinding(ConstraintLayout rootView, Button btnNext,
      HeightPicker heightPicker, TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.heightPicker = heightPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only shapes layout params and the returned root is left for
   * the caller to add.
   */
  public static FragmentHeightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a root whose btn_next and height_picker exist but whose tv_header does not passes two
   * lookups and then throws naming tv_header.
   */
  public static FragmentHeightBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.height_picker;
      HeightPicker heightPicker = (HeightPicker) ViewBindings.findChildViewById(rootView, id);
      if (heightPicker == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentHeightBinding((ConstraintLayout) rootView, btnNext, heightPicker,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
