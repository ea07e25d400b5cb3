/*
 * Holds typed references to the views of the encryption promo layout: a button, a background
 * image, five numbered images and two text views under a ConstraintLayout root. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind. Both routes end in bind, which looks up every required view and builds the instance only
 * when all nine are present. The fields are final, so the binding does not change after
 * construction, and getRoot hands back the same root that bind received.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.onboarding.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEncryptionPromoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  private final ConstraintLayout rootView;

  public final Button btnGotIt;

  public final ImageView ivBackgroundImage;

  public final ImageView ivEncryptionPromoBtn1;

  public final ImageView ivEncryptionPromoBtn2;

  public final ImageView ivEncryptionPromoBtn3;

  public final ImageView ivEncryptionPromoBtn4;

  public final ImageView ivEncryptionPromoBtn5;

  public final TextView tvDescription;

  public final TextView tvHeader;

  /**
   * Only bind calls this private constructor, so every field it sets is non-null and has already
   * passed its cast.
   */
  private FragmentEncryptionPromoBinding(ConstraintLayout rootView,
      Button btnGotIt, ImageView ivBackgroundImage,
      ImageView ivEncryptionPromoBtn1, ImageView ivEncryptionPromoBtn2,
      ImageView ivEncryptionPromoBtn3, ImageView ivEncryptionPromoBtn4,
      ImageView ivEncryptionPromoBtn5, TextView tvDescription,
      TextView tvHeader) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivEncryptionPromoBtn1 = ivEncryptionPromoBtn1;
    this.ivEncryptionPromoBtn2 = ivEncryptionPromoBtn2;
    this.ivEncryptionPromoBtn3 = ivEncryptionPromoBtn3;
    this.ivEncryptionPromoBtn4 = ivEncryptionPromoBtn4;
    this.ivEncryptionPromoBtn5 = ivEncryptionPromoBtn5;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root comes back detached. With no parent to build
   * layout params from, the inflater does not apply the root's layout_ attributes.
   */
  public static FragmentEncryptionPromoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since it is
   * dereferenced on that path.
   */
  public static FragmentEncryptionPromoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout's own root; passing true would
    // make the inflater return the parent, and bind would then search the wrong view. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_encryption_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also fails with ClassCastException if a found view, or rootView itself, is not of the expected
   * type. For example, if btn_got_it is found but iv_background_image is not, id ends as
   * R.id.iv_background_image and the exception names that resource rather than any later missing
   * one.
   */
  public static FragmentEncryptionPromoBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      Button btnGotIt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.iv_background_image;
      ImageView ivBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_encryption_promo_btn_1;
      ImageView ivEncryptionPromoBtn1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEncryptionPromoBtn1 == null) {
        break missingId;
      }

      id = R.id.iv_encryption_promo_btn_2;
      ImageView ivEncryptionPromoBtn2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEncryptionPromoBtn2 == null) {
        break missingId;
      }

      id = R.id.iv_encryption_promo_btn_3;
      ImageView ivEncryptionPromoBtn3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEncryptionPromoBtn3 == null) {
        break missingId;
      }

      id = R.id.iv_encryption_promo_btn_4;
      ImageView ivEncryptionPromoBtn4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEncryptionPromoBtn4 == null) {
        break missingId;
      }

      id = R.id.iv_encryption_promo_btn_5;
      ImageView ivEncryptionPromoBtn5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEncryptionPromoBtn5 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentEncryptionPromoBinding((ConstraintLayout) rootView, btnGotIt,
          ivBackgroundImage, ivEncryptionPromoBtn1, ivEncryptionPromoBtn2, ivEncryptionPromoBtn3,
          ivEncryptionPromoBtn4, ivEncryptionPromoBtn5, tvDescription, tvHeader);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
