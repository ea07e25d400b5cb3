/*
 * Binds the intro layout, which holds a continue button, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. inflate produces the root, and bind resolves the three children in order,
 * returning an immutable holder or throwing for the first one missing. Nothing here connects the
 * tabs to the pager; the binding only holds the references.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrolor.onboarding.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentIntroBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnContinue;

  public final TabLayout tlIntro;

  public final ViewPager2 vpIntro;

  private FragmentIntroBinding(ConstraintLayout rootView, Button btnContinue,
      TabLayout tlIntro, ViewPager2 vpIntro) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tlIntro = tlIntro;
    this.vpIntro = vpIntro;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  public static FragmentIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go btn_continue, tl_intro, vp_intro; if tl_intro is absent, vp_intro is never searched
   * and the message names tl_intro.
   */
  public static FragmentIntroBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tl_intro;
      TabLayout tlIntro = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlIntro == null) {
        break missingId;
      }

      id = R.id.vp_intro;
      ViewPager2 vpIntro = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpIntro == null) {
        break missingId;
      }

      // The root cast comes last, after all three children were found, so a root that is not a
      // ConstraintLayout fails with ClassCastException here.
      return new FragmentIntroBinding((ConstraintLayout) rootView, btnContinue, tlIntro, vpIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
