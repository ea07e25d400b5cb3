/*
 * View binding for the fragment_app_usage_info layout, holding typed references to the root
 * ConstraintLayout and ten child views. These are a nested ConstraintLayout, a button, three check
 * boxes, three image views, a guideline and a title text view. inflate() creates the layout,
 * attaches it to the parent when requested and delegates to bind(). bind() resolves every child by
 * ID in one fixed sequence and only then calls the private constructor. A single missing child
 * stops the sequence and raises an exception naming it, so no partly filled binding can exist.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentAppUsageInfoBinding implements ViewBinding {
  /**
   * The root passed to bind(), cast to ConstraintLayout; kept private and exposed through
   * getRoot(), while the children are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final ImageView close;

  /**
   * A Guideline is looked up like any other child, so a layout without the guideline ID fails
   * binding just as a missing button would.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static FragmentAppUsageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the root gets no layout params from a container and
    // must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUsageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; it is attached by hand afterwards,
    // so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(AppResources.layout.fragment_app_usage_info, parent, false);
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

  private FragmentAppUsageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull Button btnContinue, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull ImageView close,
      @NonNull Guideline guideline, @NonNull ImageView ivBack, @NonNull ImageView ivHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnContinue = btnContinue;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.close = close;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAppUsageInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The order is bottom_sheet, btn_continue, cb_1, cb_2, cb_3, close, guideline, iv_back,
    // iv_header, tv_title; for example, if cb_2 and iv_back are both missing, the lookups stop at
    // cb_2 and only cb_2 is reported.
    missingId: {
      id = AppResources.id.bottom_sheet;
      // ViewBindings.findChildViewById searches the views under rootView, and the result is
      // assigned to the declared type without a further check.
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = AppResources.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.id.cb_1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = AppResources.id.cb_2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = AppResources.id.cb_3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = AppResources.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = AppResources.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the root must itself be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new FragmentAppUsageInfoBinding((ConstraintLayout) rootView, bottomSheet, btnContinue,
          cb1, cb2, cb3, close, guideline, ivBack, ivHeader, tvTitle);
    }
    // Runs only after a break, with id holding the first missing view; getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
