/*
 * Binds the issues layout: a skip button, an OptionPicker, a ScrollView and a header text view
 * under a ConstraintLayout root. The inflate overloads create the root and hand it to bind. bind
 * verifies the four children in a set order and then builds the immutable holder that getRoot and
 * the public fields expose.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentIssuesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnSkip;

  public final OptionPicker opIssues;

  public final ScrollView svPicker;

  public final TextView tvHeader;

  private FragmentIssuesBinding(ConstraintLayout rootView, Button btnSkip,
      OptionPicker opIssues, ScrollView svPicker, TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.opIssues = opIssues;
    this.svPicker = svPicker;
    this.tvHeader = tvHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentIssuesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached even when attachToParent is true, so the value handed to bind
   * is always the inflated root; the addView call attaches it afterwards.
   */
  public static FragmentIssuesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_skip first and tv_header last; a layout that has every view except sv_picker throws
   * naming sv_picker after three lookups.
   */
  public static FragmentIssuesBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.op_issues;
      OptionPicker opIssues = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opIssues == null) {
        break missingId;
      }

      id = R.id.sv_picker;
      ScrollView svPicker = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svPicker == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentIssuesBinding((ConstraintLayout) rootView, btnSkip, opIssues, svPicker,
          tvHeader);
    }
    // getResourceName turns the numeric id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
