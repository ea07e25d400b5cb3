/*
 * Holds typed references to the views of the fragment_terms layout: its root ConstraintLayout, two
 * buttons, three check boxes, a logo image and five text views. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each of the eleven children, casts it to its
 * widget type and calls the private constructor only if none is missing. Any missing child ends
 * bind with an exception naming its resource, so an instance never holds a null child field.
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

import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once by the constructor and never reassigned
   * afterwards.
   */
  @NonNull
  public final Button btnAcceptAll;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbPersonalDataFunctionality;

  @NonNull
  public final CheckBox cbPersonalDataOffers;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPersonalDataFunctionality;

  @NonNull
  public final TextView tvPersonalDataOffers;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private FragmentTermsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAcceptAll,
      @NonNull Button btnNext, @NonNull CheckBox cbPersonalDataFunctionality,
      @NonNull CheckBox cbPersonalDataOffers, @NonNull CheckBox cbTerms, @NonNull ImageView ivLogo,
      @NonNull TextView tvExplanation, @NonNull TextView tvHeader,
      @NonNull TextView tvPersonalDataFunctionality, @NonNull TextView tvPersonalDataOffers,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnAcceptAll = btnAcceptAll;
    this.btnNext = btnNext;
    this.cbPersonalDataFunctionality = cbPersonalDataFunctionality;
    this.cbPersonalDataOffers = cbPersonalDataOffers;
    this.cbTerms = cbTerms;
    this.ivLogo = ivLogo;
    this.tvExplanation = tvExplanation;
    this.tvHeader = tvHeader;
    this.tvPersonalDataFunctionality = tvPersonalDataFunctionality;
    this.tvPersonalDataOffers = tvPersonalDataOffers;
    this.tvTerms = tvTerms;
  }

  /**
   * Returns ConstraintLayout rather than View; bind has already cast the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, while a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(AppResources.layout.fragment_terms, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when an id is absent under rootView, and ClassCastException when a
   * found view or the root has another type.
   */
  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its id.
    int id;
    // Because id is assigned before each search, a break leaves id on the failed lookup: if
    // btn_accept_all is found but btn_next is not, id still holds btn_next below.
    missingId: {
      id = AppResources.id.btn_accept_all;
      Button btnAcceptAll = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptAll == null) {
        break missingId;
      }

      id = AppResources.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.cb_personal_data_functionality;
      CheckBox cbPersonalDataFunctionality = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbPersonalDataFunctionality == null) {
        break missingId;
      }

      id = AppResources.id.cb_personal_data_offers;
      CheckBox cbPersonalDataOffers = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbPersonalDataOffers == null) {
        break missingId;
      }

      id = AppResources.id.cb_terms;
      CheckBox cbTerms = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = AppResources.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = AppResources.id.tv_explanation;
      TextView tvExplanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = AppResources.id.tv_personal_data_functionality;
      TextView tvPersonalDataFunctionality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDataFunctionality == null) {
        break missingId;
      }

      id = AppResources.id.tv_personal_data_offers;
      TextView tvPersonalDataOffers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDataOffers == null) {
        break missingId;
      }

      id = AppResources.id.tv_terms;
      TextView tvTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast here fails if the layout's
      // top element is not a ConstraintLayout.
      return new FragmentTermsBinding((ConstraintLayout) rootView, btnAcceptAll, btnNext,
          cbPersonalDataFunctionality, cbPersonalDataOffers, cbTerms, ivLogo, tvExplanation,
          tvHeader, tvPersonalDataFunctionality, tvPersonalDataOffers, tvTerms);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
