/*
 * Holds typed references to the views of one inflated onboarding layout: next and skip buttons, an
 * option picker, a scroll view and a header. The inflate methods build the view tree and pass its
 * root to bind. bind finds each required child by id and either returns a binding or throws naming
 * the first id it could not find.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

public final class FragmentOtherAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final OptionPicker opOtherApps;

  @NonNull
  public final ScrollView svPicker;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentOtherAppsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSkip, @NonNull OptionPicker opOtherApps, @NonNull ScrollView svPicker,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.opOtherApps = opOtherApps;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passed false here, so parent only supplies layout parameters; attaching happens
    // below, and then parent must be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_other_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherAppsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks to the throw below; the return is reached only when all five views
    // exist.
    missingId: {
      id = AppResources.id.btn_next;
      // If a view with this id exists but is not a Button, the cast throws ClassCastException.
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.btn_skip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = AppResources.id.op_other_apps;
      OptionPicker opOtherApps = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opOtherApps == null) {
        break missingId;
      }

      id = AppResources.id.sv_picker;
      ScrollView svPicker = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svPicker == null) {
        break missingId;
      }

      id = AppResources.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentOtherAppsBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          opOtherApps, svPicker, tvHeader);
    }
    // id still names the first missing view in lookup order: if btn_next is found but btn_skip is
    // not, the message ends with btn_skip's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
