/*
 * Binds the layout of a single intro page: two header images, a LinearLayout sheet, and title and
 * content text views inside a ConstraintLayout root. Callers inflate it through inflate or pass a
 * root to bind. bind fills all five fields or throws, so a returned binding never holds a null
 * view. The binding holds no state beyond these references and sets no text or images itself.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.onboarding.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentIntroPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivHeader;

  public final ImageView ivHeaderDots;

  /**
   * Typed as LinearLayout, so bind's cast fails unless the layout_sheet view is a LinearLayout or
   * a subclass of it.
   */
  public final LinearLayout layoutSheet;

  public final TextView tvContent;

  public final TextView tvTitle;

  private FragmentIntroPageBinding(ConstraintLayout rootView,
      ImageView ivHeader, ImageView ivHeaderDots,
      LinearLayout layoutSheet, TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivHeaderDots = ivHeaderDots;
    this.layoutSheet = layoutSheet;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root takes no layout params from a container and is not
   * attached.
   */
  public static FragmentIntroPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIntroPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run iv_header, iv_header_dots, layout_sheet, tv_content, tv_title. With iv_header_dots
   * and tv_title both missing, the checks stop at iv_header_dots and only that name appears in the
   * exception.
   */
  public static FragmentIntroPageBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_header_dots;
      ImageView ivHeaderDots = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderDots == null) {
        break missingId;
      }

      id = R.id.layout_sheet;
      LinearLayout layoutSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSheet == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentIntroPageBinding((ConstraintLayout) rootView, ivHeader, ivHeaderDots,
          layoutSheet, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
