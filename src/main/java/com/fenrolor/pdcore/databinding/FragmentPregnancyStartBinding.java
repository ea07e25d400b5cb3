/*
 * Wraps the fragment_pregnancy_start layout and exposes its next button, OptionPicker and title as
 * typed fields. inflate builds the view tree and passes it to bind. bind checks button_next,
 * start_pregnancy_picker and title in that order and throws on the first one that is absent,
 * naming its resource. Only a tree containing all three views yields a binding.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.OptionPicker;
import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentPregnancyStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final OptionPicker startPregnancyPicker;

  @NonNull
  public final TextView title;

  private FragmentPregnancyStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext, @NonNull OptionPicker startPregnancyPicker,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.startPregnancyPicker = startPregnancyPicker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens below and only when asked, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_pregnancy_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyStartBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: if both button_next
      // and title are absent, the message names button_next.
      id = ResourceIds.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = ResourceIds.id.start_pregnancy_picker;
      // The found view is cast to OptionPicker on assignment, so a view of another type under this
      // ID throws ClassCastException rather than breaking out.
      OptionPicker startPregnancyPicker = ViewBindings.findChildViewById(rootView, id);
      if (startPregnancyPicker == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new FragmentPregnancyStartBinding((ConstraintLayout) rootView, buttonNext,
          startPregnancyPicker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
