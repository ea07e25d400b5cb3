/*
 * Holds the child views of three shapes under one type, and variant records which constructor
 * built it (0, 1 or 2 in declaration order). Slots whose class differs between shapes are typed
 * View or Object, so callers must check variant before casting. bind resolves nine children by id
 * and builds only the variant 2 form, throwing with the name of the first id it cannot find.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrolor.cherry.ui.tormeria.LockableNestedScrollView;
import com.fenrolor.cyclelogbars.CycleBarItem;
import com.fenrolor.cyclelogbars.SimpleBarItem;
import com.fenrolor.fullcalendar.CircularProgressView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TormeRiaBinding implements androidx.viewbinding.ViewBinding {
  // Tells which of the layouts this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * A FloatingActionButton in variant 0, a SettingsBinding in 1 and a plain View in 2.
   */
  public final Object addButton;

  /**
   * A SimpleBarItem in variant 0, an AnimatedCardBinding in 1 and a CircularProgressView in 2.
   */
  public final Object barChart;

  public final View header;

  /**
   * A ConstraintLayout in variant 0, a TaggedViewBinding in 1 and an ImageView in 2.
   */
  public final Object first;

  public final View list;

  /**
   * A LockableNestedScrollView in variant 0, a NumberPickerBinding in 1 and a CircularProgressView
   * in 2.
   */
  public final Object scroller;

  public final View separator;

  public final TextView subtitle;

  public final TextView title;

  public TormeRiaBinding(ConstraintLayout rootView, ConstraintLayout header,
      CycleBarItem separator, TextView title,
      SimpleBarItem barChart, FloatingActionButton addButton,
      ConstraintLayout first, RecyclerView list,
      TextView subtitle, LockableNestedScrollView scroller) {
    variant = 0;
    this.rootView = rootView;
    this.header = header;
    this.separator = separator;
    this.title = title;
    this.barChart = barChart;
    this.addButton = addButton;
    this.first = first;
    this.list = list;
    this.subtitle = subtitle;
    this.scroller = scroller;
  }

  public TormeRiaBinding(ConstraintLayout rootView, TaggedViewBinding first,
      MaterialButton separator, ConstraintLayout header,
      TextView title, TextView subtitle, AnimatedCardBinding barChart,
      SettingsBinding addButton, NestedScrollView list,
      NumberPickerBinding scroller) {
    variant = 1;
    this.rootView = rootView;
    this.first = first;
    this.separator = separator;
    this.header = header;
    this.title = title;
    this.subtitle = subtitle;
    this.barChart = barChart;
    this.addButton = addButton;
    this.list = list;
    this.scroller = scroller;
  }

  public TormeRiaBinding(ConstraintLayout rootView, View header,
      TextView title, ImageView first, ImageView separator,
      TextView subtitle, CircularProgressView barChart, View addButton,
      ImageView list, CircularProgressView scroller) {
    variant = 2;
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.first = first;
    this.separator = separator;
    this.subtitle = subtitle;
    this.barChart = barChart;
    this.addButton = addButton;
    this.list = list;
    this.scroller = scroller;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  // Looks up every required child view and fails with the resource name of the first one missing.
  public static TormeRiaBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Each id is stored before its lookup; if the title lookup fails, for example, id is still
      // 2131362347, and that resource's name goes into the message.
      id = 2131362060;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362347;
      // The cast runs only on a view that was found; a view of another class throws
      // ClassCastException instead of reaching the missing-id path.
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363142;
      ImageView first = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = 2131363402;
      ImageView separator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131363407;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131363453;
      CircularProgressView barChart = (CircularProgressView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = 2131363568;
      View addButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = 2131363605;
      ImageView list = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131364019;
      CircularProgressView scroller = (CircularProgressView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must itself be a ConstraintLayout, or
      // the cast throws.
      return new TormeRiaBinding((ConstraintLayout) rootView, header, title, first, separator,
          subtitle, barChart, addButton, list, scroller);
    }
    // Reachable only by break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
