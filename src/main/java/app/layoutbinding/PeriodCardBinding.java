package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds one card's child views. The two constructors take different view types under the same
 * names, so several fields are typed only as View or Object. Unlike the other bindings here,
 * nothing records which constructor ran, so check the runtime type before casting.
 */
public final class PeriodCardBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final View actionButton;

  public final ImageView badgeImage;

  public final View bottomDivider;

  public final Object centerCell;

  public final TextView dateText;

  public final Object extraCell;

  public final Object footerCell;

  public final Object leftCell;

  public final ImageView iconImage;

  public final Object rightCell;

  public final TextView subtitleText;

  public final ImageView thumbnail;

  public final TextView timeText;

  public final View topDivider;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Layout whose dividers, action button and footer cell are ConstraintLayouts and whose cells are
   * plain views.
   */
  public PeriodCardBinding(ConstraintLayout rootView, TextView titleText,
      ConstraintLayout topDivider, ImageView iconImage, TextView subtitleText,
      ConstraintLayout bottomDivider, ImageView badgeImage, TextView timeText,
      TextView dateText, ConstraintLayout actionButton, ImageView thumbnail,
      TextView valueText, ConstraintLayout leftCell, ImageView centerCell,
      AppCompatTextView rightCell, TextView extraCell, ConstraintLayout footerCell) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
    this.badgeImage = badgeImage;
    this.timeText = timeText;
    this.dateText = dateText;
    this.actionButton = actionButton;
    this.thumbnail = thumbnail;
    this.valueText = valueText;
    this.leftCell = leftCell;
    this.centerCell = centerCell;
    this.rightCell = rightCell;
    this.extraCell = extraCell;
    this.footerCell = footerCell;
  }

  /**
   * Layout whose four cells are nested TripleTextBinding objects and whose footer cell is a
   * NumberPickerBinding rather than a view.
   */
  public PeriodCardBinding(ConstraintLayout rootView, View topDivider,
      MaterialButton bottomDivider, TextView titleText,
      TextView subtitleText, ImageView iconImage,
      ImageView badgeImage, TripleTextBinding leftCell,
      TripleTextBinding centerCell, TripleTextBinding rightCell,
      TripleTextBinding extraCell, ImageView thumbnail,
      TextView timeText, TextView dateText, TextView valueText,
      MaterialButton actionButton, NumberPickerBinding footerCell) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.leftCell = leftCell;
    this.centerCell = centerCell;
    this.rightCell = rightCell;
    this.extraCell = extraCell;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
    this.dateText = dateText;
    this.valueText = valueText;
    this.actionButton = actionButton;
    this.footerCell = footerCell;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
