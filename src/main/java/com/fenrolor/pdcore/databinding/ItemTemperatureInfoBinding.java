/*
 * Binds the temperature info item layout and exposes caption, date and value TextViews, plus the
 * root ConstraintLayout. inflate delegates to bind, which checks the three IDs in that order. The
 * first absent ID stops the search and is reported by name in a NullPointerException. When several
 * are missing, only the first in the order caption, date, value is named.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.pdcore.ResourceIds;

public final class ItemTemperatureInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView value;

  @NonNull
  public static ItemTemperatureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to the explicit
    // addView below, so that bind always gets the inflated root and not the parent.
    View root = inflater.inflate(ResourceIds.layout.item_temperature_info, parent, false);
    // Calling with attachToParent true and a null parent fails on addView, so callers must pass
    // both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemTemperatureInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
      @NonNull TextView date, @NonNull TextView value) {
    this.rootView = rootView;
    this.caption = caption;
    this.date = date;
    this.value = value;
  }

  @NonNull
  public static ItemTemperatureInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the ID being searched, so after a break it identifies the missing child
    // for the message built below the block.
    missingId: {
      id = ResourceIds.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ResourceIds.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemTemperatureInfoBinding((ConstraintLayout) rootView, caption, date, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
