/*
 * Binds the first pregnancy layout, giving typed access to a skip button, an OptionPicker and a
 * header text view under a ConstraintLayout root. inflate creates the root and passes it to bind.
 * bind can also be used on a root the caller inflated, and it throws rather than returning a
 * partly filled binding.
 */
package com.fenrolor.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.onboarding.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentFirstPregnancyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnSkip;

  public final OptionPicker opFirstPregnancy;

  public final TextView tvHeader;

  private FragmentFirstPregnancyBinding(ConstraintLayout rootView, Button btnSkip,
      OptionPicker opFirstPregnancy, TextView tvHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.opFirstPregnancy = opFirstPregnancy;
    this.tvHeader = tvHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back unattached, so the caller is responsible for placing getRoot() in a
   * container.
   */
  public static FragmentFirstPregnancyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFirstPregnancyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_first_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups run in order and the first null stops the rest, so with op_first_pregnancy and
   * tv_header both missing only op_first_pregnancy is reported.
   */
  public static FragmentFirstPregnancyBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.op_first_pregnancy;
      OptionPicker opFirstPregnancy = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (opFirstPregnancy == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentFirstPregnancyBinding((ConstraintLayout) rootView, btnSkip,
          opFirstPregnancy, tvHeader);
    }
    // The exception is a NullPointerException carrying the resource name, which is what callers
    // see for a layout lacking one of these ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
