/*
 * Abstract base holding one integer view type, fixed at construction.
 */
package app.calendar.week;

public abstract class ViewTypeBase {
  public final int viewType;

  public ViewTypeBase(int viewType) {
    this.viewType = viewType;
  }
}
