/*
 * Binds the fragment_topics layout to typed fields: a root ConstraintLayout, next and skip
 * buttons, an OptionPicker, a ScrollView and a header text view. inflate creates the tree and
 * defers to bind, which finds the five children in field order. bind stops at the first absent one
 * with an exception naming it, and otherwise builds the binding through the private constructor.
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

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.AppResources;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  /**
   * Typed as OptionPicker: bind casts the view found under op_topics to it, so a different widget
   * with that id fails with ClassCastException.
   */
  @NonNull
  public final OptionPicker opTopics;

  @NonNull
  public final ScrollView svPicker;

  @NonNull
  public final TextView tvHeader;

  /**
   * Only bind calls this, after confirming all five views are non-null.
   */
  private FragmentTopicsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSkip, @NonNull OptionPicker opTopics, @NonNull ScrollView svPicker,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.opTopics = opTopics;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // attaching; the attach below happens only on request.
    View root = inflater.inflate(AppResources.layout.fragment_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its id.
    int id;
    // id is updated before every lookup so the statement after this block can report exactly which
    // view was missing; for instance, a missing svPicker leaves id equal to sv_picker.
    missingId: {
      id = AppResources.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.btn_skip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = AppResources.id.op_topics;
      OptionPicker opTopics = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opTopics == null) {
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

      return new FragmentTopicsBinding((ConstraintLayout) rootView, btnNext, btnSkip, opTopics,
          svPicker, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
