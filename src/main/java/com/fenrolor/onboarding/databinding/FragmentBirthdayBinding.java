/*
 * View binding for the fragment_birthday layout, holding the root ConstraintLayout, a button, an
 * image view, a header text view and a YearPicker. inflate() creates the layout from its resource,
 * attaches it to the parent when requested and delegates to bind(). bind() looks up the four
 * children by ID in a fixed order and passes them to the private constructor only if all exist.
 * Otherwise it throws, naming the first one missing.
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

import com.fenrolor.customvaluepicker.YearPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final YearPicker yearPicker;

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached and without a parent, so the root has no container layout params
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment happens below, where a
    // null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(AppResources.layout.fragment_birthday, parent, false);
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

  private FragmentBirthdayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivHeader, @NonNull TextView tvHeader, @NonNull YearPicker yearPicker) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivHeader = ivHeader;
    this.tvHeader = tvHeader;
    this.yearPicker = yearPicker;
  }

  @NonNull
  public static FragmentBirthdayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Order is btn_next, iv_header, tv_header, year_picker; for example, if only year_picker is
    // missing, three lookups succeed, id ends as year_picker's ID and the exception names it.
    missingId: {
      id = AppResources.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = AppResources.id.year_picker;
      // The YearPicker is resolved the same way as the standard widgets, and it must exist for the
      // binding to be created.
      YearPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // All four children were found by this point; the root must be a ConstraintLayout or this
      // cast throws.
      return new FragmentBirthdayBinding((ConstraintLayout) rootView, btnNext, ivHeader, tvHeader,
          yearPicker);
    }
    // Only reachable through a break, so id is guaranteed to be the ID of a missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
