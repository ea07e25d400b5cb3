/*
 * Binds the settings toolbar layout and exposes a back icon, a headline TextView and an AppCompat
 * Toolbar found under a root ConstraintLayout. Both inflate overloads delegate to bind, which
 * looks the children up in the order back icon, headline, toolbar. bind builds the holder only
 * when all three exist, and otherwise throws a NullPointerException naming the first missing ID.
 * The Toolbar is a child here, not the root, so getRoot returns the surrounding ConstraintLayout.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.pdcore.ResourceIds;

public final class SettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView headline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching is done afterwards by addView, and only on request.
    View root = inflater.inflate(ResourceIds.layout.settings_toolbar, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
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

  private SettingsToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView headline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.headline = headline;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently searched, so a break leaves it naming the missing child for
    // the message below.
    missingId: {
      id = ResourceIds.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The toolbar field receives the child found by ID, while the first argument is the cast
      // root. The two are distinct views.
      return new SettingsToolbarBinding((ConstraintLayout) rootView, backIcon, headline, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
