/*
 * Holds the child views of four different shapes under a single type, and the variant field
 * records which constructor built it. Each constructor assigns variant a fixed value (1, 3, 2 and
 * 0 in declaration order) and fills every field. Fields whose widget class differs between shapes
 * are declared as View or Object, so callers must check variant before casting them. getRoot picks
 * the root's concrete type from variant.
 */
package app.layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

public final class DayDetailBinding implements androidx.viewbinding.ViewBinding {
  // Tells which of the layouts this binding was created for.
  public final int variant;

  public final ViewGroup rootView;

  /**
   * Holds a LinearLayout in variants 1 and 2, a TextView in 3, and in 0 a PanelBinding, which is
   * not a View.
   */
  public final Object actionRow;

  public final View badge;

  public final View container;

  public final TextView dateText;

  public final TextView descriptionText;

  public final View dividerLine;

  /**
   * Holds a RelativeLayout, TextView, AppCompatImageView or TaggedViewBinding for variants 1, 3, 2
   * and 0 respectively.
   */
  public final Object icon;

  public final TextView nameText;

  /**
   * A TextView in variants 1 and 3, an AppCompatButton in 2 and a NumberPickerBinding in 0.
   */
  public final Object statusText;

  /**
   * A LinearLayout in variant 1, a TextView in 3, an AppCompatTextView in 2 and a
   * TaggedViewBinding in 0.
   */
  public final Object footerRow;

  public final View divider2;

  public final TextView summaryText;

  public final View thumbnail;

  public final TextView unitText;

  public final TextView valueText;

  /**
   * The only form with a RelativeLayout root; it sets variant 1, the one case getRoot does not
   * send through the ConstraintLayout cast.
   */
  public DayDetailBinding(RelativeLayout rootView, FrameLayout container, RelativeLayout icon,
      TextView nameText, TextView valueText, TextView unitText, ImageView thumbnail,
      TextView dateText, ImageView dividerLine, TextView summaryText, LinearLayout actionRow,
      LinearLayout footerRow, LinearLayout divider2, TextView descriptionText, TextView badge,
      TextView statusText) {
    variant = 1;
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.nameText = nameText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.thumbnail = thumbnail;
    this.dateText = dateText;
    this.dividerLine = dividerLine;
    this.summaryText = summaryText;
    this.actionRow = actionRow;
    this.footerRow = footerRow;
    this.divider2 = divider2;
    this.descriptionText = descriptionText;
    this.badge = badge;
    this.statusText = statusText;
  }

  /**
   * Every child in this form is a TextView, so all View and Object fields hold TextViews when
   * variant is 3.
   */
  public DayDetailBinding(ConstraintLayout rootView, TextView nameText,
      TextView valueText, TextView unitText, TextView dateText,
      TextView summaryText, TextView descriptionText, TextView container,
      TextView icon, TextView thumbnail, TextView dividerLine,
      TextView actionRow, TextView footerRow, TextView divider2,
      TextView badge, TextView statusText) {
    variant = 3;
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.dateText = dateText;
    this.summaryText = summaryText;
    this.descriptionText = descriptionText;
    this.container = container;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.dividerLine = dividerLine;
    this.actionRow = actionRow;
    this.footerRow = footerRow;
    this.divider2 = divider2;
    this.badge = badge;
    this.statusText = statusText;
  }

  public DayDetailBinding(ConstraintLayout rootView, AppCompatImageView icon,
      TextView nameText, TextView valueText, ImageView thumbnail,
      LinearLayout actionRow, TextView unitText,
      AppCompatTextView footerRow, ConstraintLayout container,
      ImageView dividerLine, TextView dateText, AppCompatImageView divider2,
      TextView summaryText, LinearLayout badge,
      AppCompatButton statusText, TextView descriptionText) {
    variant = 2;
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
    this.valueText = valueText;
    this.thumbnail = thumbnail;
    this.actionRow = actionRow;
    this.unitText = unitText;
    this.footerRow = footerRow;
    this.container = container;
    this.dividerLine = dividerLine;
    this.dateText = dateText;
    this.divider2 = divider2;
    this.summaryText = summaryText;
    this.badge = badge;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
  }

  /**
   * Mixes nested bindings with plain views: icon and footerRow get a TaggedViewBinding, actionRow
   * a PanelBinding and statusText a NumberPickerBinding.
   */
  public DayDetailBinding(ConstraintLayout rootView, TaggedViewBinding icon,
      ConstraintLayout container, TextView nameText,
      ImageView thumbnail, PanelBinding actionRow,
      ImageView dividerLine, TaggedViewBinding footerRow,
      TextView valueText, TextView unitText, TextView dateText,
      TextView summaryText, MaterialButton divider2,
      NestedScrollView badge, NumberPickerBinding statusText,
      TextView descriptionText) {
    variant = 0;
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.nameText = nameText;
    this.thumbnail = thumbnail;
    this.actionRow = actionRow;
    this.dividerLine = dividerLine;
    this.footerRow = footerRow;
    this.valueText = valueText;
    this.unitText = unitText;
    this.dateText = dateText;
    this.summaryText = summaryText;
    this.divider2 = divider2;
    this.badge = badge;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
  }

  @Override
  public final View getRoot() {
    // Variant 1 was built with a RelativeLayout root, which would fail the ConstraintLayout cast
    // in getContainer, so it is returned directly; variants 0, 2 and 3 all arrive with a
    // ConstraintLayout root.
    switch (variant) {
      case 1:
        return (RelativeLayout) rootView;
      default:
        return getContainer();
    }
  }

  /**
   * Casts the root unconditionally, so calling it on a variant 1 binding throws
   * ClassCastException.
   */
  public final ConstraintLayout getContainer() {
    return (ConstraintLayout) rootView;
  }
}
