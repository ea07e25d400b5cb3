/*
 * Groups the views of a layout in two shapes: one constructor takes plain views for every slot,
 * and the other takes nested bindings for the cell slots and the footer. There is no variant
 * field, so the only way to tell the shapes apart is the runtime class of the Object-typed cell
 * fields. inflate builds the second shape: it inflates the layout, resolves each required child
 * through require, and wraps sub-layouts with cell or a NumberPickerBinding.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class PeriodCardBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final View actionButton;

  public final ImageView badgeImage;

  public final View bottomDivider;

  /**
   * The cell fields and footerCell are Object because the first constructor passes views
   * (ConstraintLayout, ImageView, AppCompatTextView, TextView) while the second passes
   * TripleTextBinding and NumberPickerBinding; test with instanceof before casting.
   */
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
   * Plain-view shape: every slot, the cells included, receives a View subclass.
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
   * Binding shape used by inflate; topDivider accepts any View and bottomDivider a MaterialButton.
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

  /**
   * Inflates fragment_meet_fenmetix, the wearable's promo, in the second constructor's form: the
   * four benefit cells as TripleTextBinding and the toolbar as a NumberPickerBinding of type 9
   * (back icon, title, toolbar).
   */
  public static PeriodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the inflated view itself while still taking
    // layout params from parent; the view is then added by hand so the method can keep working
    // with root. A true flag with a null parent fails in addView.
    View root = inflater.inflate(com.fenrolor.cherry.R.layout.fragment_meet_fenmetix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The toolbar binding has to exist before the card binding because it goes in as the final
    // footerCell argument; the toolbar layout fills both the root and the fourth argument.
    ConstraintLayout toolbar = require(root, com.fenrolor.cherry.R.id.meet_toolbar);
    NumberPickerBinding toolbarInclude = new NumberPickerBinding(toolbar,
        require(toolbar, com.fenrolor.cherry.R.id.meet_toolbar_back),
        require(toolbar, com.fenrolor.cherry.R.id.meet_toolbar_title), toolbar, 9);
    // Each require call's return type is inferred from the parameter it fills, so a view of the
    // wrong class fails here with ClassCastException; for instance, meet_bottom_button must be a
    // MaterialButton, and meet_partner lands in valueText.
    return new PeriodCardBinding((ConstraintLayout) root,
        require(root, com.fenrolor.cherry.R.id.meet_top_divider),
        require(root, com.fenrolor.cherry.R.id.meet_bottom_button),
        require(root, com.fenrolor.cherry.R.id.meet_title), require(root, com.fenrolor.cherry.R.id.meet_subtitle),
        require(root, com.fenrolor.cherry.R.id.meet_icon), require(root, com.fenrolor.cherry.R.id.meet_badge),
        cell(root, com.fenrolor.cherry.R.id.meet_cell_expert), cell(root, com.fenrolor.cherry.R.id.meet_cell_notifications),
        cell(root, com.fenrolor.cherry.R.id.meet_cell_heart), cell(root, com.fenrolor.cherry.R.id.meet_cell_medical),
        require(root, com.fenrolor.cherry.R.id.meet_thumbnail),
        require(root, com.fenrolor.cherry.R.id.meet_time), require(root, com.fenrolor.cherry.R.id.meet_date),
        require(root, com.fenrolor.cherry.R.id.meet_partner),
        require(root, com.fenrolor.cherry.R.id.meet_pair_button), toolbarInclude);
  }

  /**
   * Wraps one benefit cell: finds its ConstraintLayout under root, then the icon, title and
   * description inside that cell, and passes 0 as the last argument.
   */
  private static TripleTextBinding cell(View root, int id) {
    ConstraintLayout cell = require(root, id);
    return new TripleTextBinding(cell, (ImageView) require(cell, com.fenrolor.cherry.R.id.meet_cell_icon),
        (TextView) require(cell, com.fenrolor.cherry.R.id.meet_cell_title),
        require(cell, com.fenrolor.cherry.R.id.meet_cell_description), 0);
  }

  /**
   * Looks the id up anywhere under root and returns the view cast to whatever type the caller
   * expects. A missing view throws NullPointerException naming the resource, while a view of the
   * wrong type surfaces as ClassCastException at the caller.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (T) view;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
