/*
 * Wraps the measurement-log layout, giving typed access to the measure button, info card, history
 * list, icon, title and scroll container. The inflate overloads create the view tree and pass it
 * to bind, which looks up each of the six children by id in a fixed order. The first missing child
 * stops the lookups and raises an exception that names it. When every child is found, bind passes
 * them and the root to the private constructor, which stores them in final fields.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrolor.pdcore.ResourceIds;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMeasurementLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonMeasure;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final RecyclerView logHistory;

  @NonNull
  public final AppCompatImageView logIcon;

  @NonNull
  public final TextView logTitle;

  @NonNull
  public final NestedScrollView scrollableContentContainer;

  private FragmentMeasurementLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonMeasure, @NonNull CardView infoCard,
      @NonNull RecyclerView logHistory, @NonNull AppCompatImageView logIcon,
      @NonNull TextView logTitle, @NonNull NestedScrollView scrollableContentContainer) {
    this.rootView = rootView;
    this.buttonMeasure = buttonMeasure;
    this.infoCard = infoCard;
    this.logHistory = logHistory;
    this.logIcon = logIcon;
    this.logTitle = logTitle;
    this.scrollableContentContainer = scrollableContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does that when asked, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_measurement_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Assigning id before each lookup means a break carries out the id of the child that was not
    // found. For example, if only log_icon is absent, the first three lookups succeed and id holds
    // log_icon when the block exits.
    missingId: {
      id = ResourceIds.id.button_measure;
      MaterialButton buttonMeasure = ViewBindings.findChildViewById(rootView, id);
      if (buttonMeasure == null) {
        break missingId;
      }

      id = ResourceIds.id.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ResourceIds.id.log_history;
      RecyclerView logHistory = ViewBindings.findChildViewById(rootView, id);
      if (logHistory == null) {
        break missingId;
      }

      id = ResourceIds.id.log_icon;
      AppCompatImageView logIcon = ViewBindings.findChildViewById(rootView, id);
      if (logIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.log_title;
      TextView logTitle = ViewBindings.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      // Last required child; success here is the only path to the constructor below.
      id = ResourceIds.id.scrollable_content_container;
      NestedScrollView scrollableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMeasurementLogBinding((ConstraintLayout) rootView, buttonMeasure,
          infoCard, logHistory, logIcon, logTitle, scrollableContentContainer);
    }
    // The resource name, not the bare number, goes into the message so a missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
