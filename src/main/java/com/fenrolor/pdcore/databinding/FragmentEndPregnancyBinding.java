/*
 * Wraps the end-pregnancy layout so callers get typed references to its date picker, buttons,
 * captions, image and containers. inflate creates the view tree and passes it to bind. bind checks
 * each required child by id in a fixed order and builds the instance through the private
 * constructor. The root appears twice, as the private rootView returned by getRoot and as the
 * public field root, and both hold the same object.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.customvaluepicker.DatePicker;
import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEndPregnancyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomCaption;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final MaterialButton deleteLabel;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView subCaption;

  @NonNull
  public final TextView topCaption;

  private FragmentEndPregnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomCaption, @NonNull ConstraintLayout bottomContainer,
      @NonNull DatePicker datePicker, @NonNull MaterialButton deleteLabel,
      @NonNull ImageView illustration, @NonNull ConstraintLayout root,
      @NonNull MaterialButton saveButton, @NonNull TextView subCaption,
      @NonNull TextView topCaption) {
    this.rootView = rootView;
    this.bottomCaption = bottomCaption;
    this.bottomContainer = bottomContainer;
    this.datePicker = datePicker;
    this.deleteLabel = deleteLabel;
    this.illustration = illustration;
    this.root = root;
    this.saveButton = saveButton;
    this.subCaption = subCaption;
    this.topCaption = topCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does that. Passing true for
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_end_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndPregnancyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent. If
    // bottom_caption and date_picker were both missing, only bottom_caption would be reported,
    // since the checks stop at the first failure.
    missingId: {
      id = ResourceIds.id.bottom_caption;
      TextView bottomCaption = ViewBindings.findChildViewById(rootView, id);
      if (bottomCaption == null) {
        break missingId;
      }

      id = ResourceIds.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = ResourceIds.id.delete_label;
      MaterialButton deleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      // The root is not looked up, because it is the view passed in. If it is not a
      // ConstraintLayout, this cast throws ClassCastException before the remaining lookups run,
      // instead of the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ResourceIds.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.id.sub_caption;
      TextView subCaption = ViewBindings.findChildViewById(rootView, id);
      if (subCaption == null) {
        break missingId;
      }

      id = ResourceIds.id.top_caption;
      TextView topCaption = ViewBindings.findChildViewById(rootView, id);
      if (topCaption == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as root, so getRoot and the root field refer
      // to one view.
      return new FragmentEndPregnancyBinding((ConstraintLayout) rootView, bottomCaption, bottomContainer,
          datePicker, deleteLabel, illustration, root, saveButton, subCaption, topCaption);
    }
    // The numeric id is turned into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
